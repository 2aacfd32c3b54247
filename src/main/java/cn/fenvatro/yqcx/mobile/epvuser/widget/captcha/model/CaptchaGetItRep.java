/*
 * Non-generic type that binds BaseResponse to CaptchaGetIt data and adds no members.
 */
package cn.fenvatro.yqcx.mobile.epvuser.widget.captcha.model;

import cn.fenvatro.yqcx.mobile.epvuser.widget.captcha.network.BaseResponse;

public class CaptchaGetItRep extends BaseResponse<CaptchaGetIt> {
}
