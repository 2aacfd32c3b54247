package cn.fenvatro.yqcx.mobile.epvuser.widget.captcha.model;

/**
 * 验证码校验结果
 */
public class CaptchaCheckIt {

    private String captchaType;
    private String token;
    private boolean result;//校验是否通过

    public String getCaptchaType() {
        return captchaType;
    }

    public String getToken() {
        return token;
    }

    public boolean isResult() {
        return result;
    }
}
