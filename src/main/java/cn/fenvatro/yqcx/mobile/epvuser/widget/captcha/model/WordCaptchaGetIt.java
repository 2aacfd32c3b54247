package cn.fenvatro.yqcx.mobile.epvuser.widget.captcha.model;

import java.util.List;

/**
 * 获取的文字点选验证码
 */
public class WordCaptchaGetIt {

    private String originalImageBase64;//背景图片（base64）
    private List<String> wordList;//需要依次点击的文字
    private String token;//校验时带回
    private String secretKey;//加密坐标的AES密钥，为空时不加密
    private boolean result;

    public String getOriginalImageBase64() {
        return originalImageBase64;
    }

    public List<String> getWordList() {
        return wordList;
    }

    public String getToken() {
        return token;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public boolean isResult() {
        return result;
    }
}
