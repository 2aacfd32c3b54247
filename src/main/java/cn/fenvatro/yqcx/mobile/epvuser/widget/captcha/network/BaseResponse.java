package cn.fenvatro.yqcx.mobile.epvuser.widget.captcha.network;

import cn.fenvatro.yqcx.mobile.epvuser.widget.captcha.model.CaptchaResponse;

/**
 * 验证码接口返回的数据的包装类（code、msg、data，字段见CaptchaResponse）
 */
public class BaseResponse<T> extends CaptchaResponse<T> {
}
