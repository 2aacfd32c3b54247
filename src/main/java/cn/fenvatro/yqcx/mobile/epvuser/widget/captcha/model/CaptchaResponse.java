package cn.fenvatro.yqcx.mobile.epvuser.widget.captcha.model;

/**
 * 接口返回的数据的包装类
 */
public class CaptchaResponse<T> {

    /**
     * 服务端返回提示码
     */
    public int code;

    /**
     * 提示信息
     */
    public String msg;
    /**
     * 具体数据 实体类
     */
    public T data;
}
