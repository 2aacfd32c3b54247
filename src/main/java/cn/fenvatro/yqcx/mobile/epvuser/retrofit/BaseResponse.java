/*
 * Plain holder for the two common reply fields, the integer code and the text msg.
 */
package cn.fenvatro.yqcx.mobile.epvuser.retrofit;

public class BaseResponse {
    public int code;
    public String msg;
}
