/*
 * Receives NetWork results: onSuccess gets the parsed reply and its code, and onFailure gets a
 * message.
 */
package cn.fenvatro.yqcx.mobile.epvuser.retrofit;

import com.google.gson.JsonObject;

public interface CallbackListener {
    public void onSuccess(String opUrl, int status, JsonObject jsonObject,String msg);
    public void onFailure(String opUrl,String msg);

}
