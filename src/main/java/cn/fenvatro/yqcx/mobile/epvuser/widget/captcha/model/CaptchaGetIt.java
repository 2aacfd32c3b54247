package cn.fenvatro.yqcx.mobile.epvuser.widget.captcha.model;

/**
 * 获取的滑动拼图验证码
 */
public class CaptchaGetIt {

    private String originalImageBase64;//背景图片（base64）
    private String jigsawImageBase64;//滑块图片（base64）
    private String token;//校验时带回
    private String secretKey;//加密坐标的AES密钥，为空时不加密
    private boolean result;

    public String getOriginalImageBase64() {
        return originalImageBase64;
    }

    public String getJigsawImageBase64() {
        return jigsawImageBase64;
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
