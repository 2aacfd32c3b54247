/*
 * Retrofit service for captcha calls. Each method posts a request body and returns an RxJava
 * Observable of a BaseResponse holding the typed payload. Both fetch methods post to captcha/get
 * and differ only in the type the reply is parsed into.
 */
package cn.fenvatro.yqcx.mobile.epvuser.widget.captcha.network;

import cn.fenvatro.yqcx.mobile.epvuser.global.MyApplication;
import cn.fenvatro.yqcx.mobile.epvuser.widget.captcha.model.CaptchaCheckIt;
import cn.fenvatro.yqcx.mobile.epvuser.widget.captcha.model.CaptchaGetIt;
import cn.fenvatro.yqcx.mobile.epvuser.widget.captcha.model.WordCaptchaGetIt;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 请求数据接口
 */

public interface ServerApi {
    /**
     * Interface fields are implicitly static and final, so this is read once, when the interface
     * is initialized.
     */
    String BaseUrl = MyApplication.getBaseUrl();

    /**
     * 获取验证码图片
     */
    @POST("captcha/get")
    Observable<BaseResponse<CaptchaGetIt>> getAsync(@Body RequestBody body);

    /**
     * 获取验证码图片(文字)
     */
    @POST("captcha/get")
    Observable<BaseResponse<WordCaptchaGetIt>> getWordCaptchaAsync(@Body RequestBody body);

    /**
     * 校验验证码
     */
    @POST("captcha/check")
    Observable<BaseResponse<CaptchaCheckIt>> checkAsync(@Body RequestBody body);

}
