/*
 * Static helpers that send HTTP calls through EasyHttp with the app's auth headers, parse each
 * reply into a Gson JsonObject and pass it to a CallbackListener. getRetrofit, postRetrofit,
 * postJsonRetrofit and uploadSingleFile share one path: they build headers from SpUtils and
 * execute the request. On a transport error they toast and call onFailure. On a reply they parse
 * it and hand it to handleResponse, which chooses onSuccess or onFailure by the reply's code and
 * for some codes logs the user out and opens LoginActivity. get, post and the two-argument
 * getRetrofit instead return an unexecuted request builder for the caller to finish, with no code
 * handling. uploadSingleFile first tries to compress the image through photoResult and sends the
 * result as a file part.
 */
package cn.fenvatro.yqcx.mobile.epvuser.retrofit;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.account.activity.LoginActivity;
import cn.fenvatro.yqcx.mobile.epvuser.global.MyApplication;
import cn.fenvatro.yqcx.mobile.epvuser.global.UIHelperUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.CommonUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.FileUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.LogUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.SpUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.ToastUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.body.UIProgressResponseCallBack;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpHeaders;
import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.request.PostRequest;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.Map;

public class NetWork {
    private static final String TAG = "NetWork";

    /**
     * get请求 ,返回Disposable
     *
     * @param context  上下文
     * @param opUrl    请求接口地址
     * @param map      参数集合
     * @param listener 回调
     */
    public static  Disposable getRetrofit(Context context, String mTag, String opUrl, Map<String, String> map, CallbackListener listener) {
        // strRequestUrl joins the base URL and opUrl only for the log lines; the request itself
        // passes just opUrl to EasyHttp.
        final String strRequestUrl = (MyApplication.getBaseUrl()+opUrl);
        // map must not be null, because its toString runs here before any request exists, and a
        // null map throws straight out of this method.
        LogUtils.e(mTag, strRequestUrl + "\n" + map.toString());
        HttpHeaders headers = new HttpHeaders();
        // Token and phone come from SpUtils with an empty-string default, so a logged-out user
        // still sends both headers, only empty.
        headers.put("Access-Token", SpUtils.get("Access-Token", ""));
        headers.put("platform", "ANDROID");
        headers.put("phone", SpUtils.get("mobile", ""));
        // Only getRetrofit and postRetrofit add the two version headers; every other method here
        // sends just the first three headers.
        headers.put("version-name", CommonUtils.getVersionName());
        headers.put("version-code", String.valueOf(CommonUtils.getVersionCode()));

        boolean isLonger = false;
        // This is an exact string match, so opUrl must be written exactly as listed, with no
        // leading slash or query, to get the shorter timeout path. A null opUrl throws
        // NullPointerException here.
        switch (opUrl) {
            case "api/app/v1/promotion/getPromotionDetails":
            case "api/app/v1/buyCar/getDefaultCheckModel":
            case "api/app/v1/order/queryAllLoanClasses":
                isLonger = true;
                break;
        }
        if (isLonger) {
            // connectTimeout(5 * 1000) sets 5000 milliseconds for these three endpoints only. The
            // else branch is otherwise identical and keeps the timeout EasyHttp is configured
            // with.
            return EasyHttp.get(opUrl).headers(headers).params(map).connectTimeout(5 * 1000).execute(new SimpleCallBack<String>() {
                @Override
                public void onError(ApiException e) {
                    // A live connectivity check splits transport failures: when connected the text
                    // is network_error, and when offline it is network_disconnected. The toast and
                    // the listener receive the same text.
                    if (CommonUtils.isNetworkConnected()) {
                        LogUtils.e("NetWork", e.getMessage());
                        ToastUtils.showShort(context.getString(R.string.network_error));
                        listener.onFailure(opUrl, context.getString(R.string.network_error));
                    } else {
                        ToastUtils.showShort(context.getString(R.string.network_disconnected));
                        listener.onFailure(opUrl, context.getString(R.string.network_disconnected));
                    }
                }

                @Override
                public void onSuccess(String response) {
                    Log.i("DnLog", response);
                    // The try covers parsing, handleResponse and the listener callbacks that
                    // handleResponse makes. Any of these ends in onFailure with network_error:
                    // non-JSON text, a JSON array or primitive, a reply lacking "code" or "msg",
                    // or an exception thrown inside the listener's own onSuccess.
                    try {
                        if (response != null) {
                            final JsonParser parser = new JsonParser();
                            JsonObject obj = parser.parse(response).getAsJsonObject();
                            LogUtils.e(mTag, strRequestUrl + "\n" + obj.toString());
                            // handleResponse picks onSuccess or onFailure.
                            handleResponse(context, opUrl, obj, listener);

                        } else {
                            ToastUtils.showShort(context.getString(R.string.network_fail));
                            listener.onFailure(opUrl, context.getString(R.string.network_fail));
                        }
                    } catch (Exception e) {
                        listener.onFailure(opUrl, context.getString(R.string.network_error));

                        LogUtils.d(TAG, "get-error ========== " + e);
                        e.printStackTrace();
                    }
                }
            });
        } else {
            // Same handling as the branch above, without the connect-timeout override.
            return EasyHttp.get(opUrl).headers(headers).params(map).execute(new SimpleCallBack<String>() {
                @Override
                public void onError(ApiException e) {
                    if (CommonUtils.isNetworkConnected()) {
                        LogUtils.e("NetWork", e.getMessage());
                        ToastUtils.showShort(context.getString(R.string.network_error));
                        listener.onFailure(opUrl, context.getString(R.string.network_error));
                    } else {
                        ToastUtils.showShort(context.getString(R.string.network_disconnected));
                        listener.onFailure(opUrl, context.getString(R.string.network_disconnected));
                    }
                }

                @Override
                public void onSuccess(String response) {
                    Log.i("DnLog", response);
                    try {
                        if (response != null) {
                            final JsonParser parser = new JsonParser();
                            JsonObject obj = parser.parse(response).getAsJsonObject();
                            LogUtils.e(mTag, strRequestUrl + "\n" + obj.toString());
                            handleResponse(context, opUrl, obj, listener);

                        } else {
                            ToastUtils.showShort(context.getString(R.string.network_fail));
                            listener.onFailure(opUrl, context.getString(R.string.network_fail));
                        }
                    } catch (Exception e) {
                        listener.onFailure(opUrl, context.getString(R.string.network_error));

                        LogUtils.d(TAG, "get-error ========== " + e);
                        e.printStackTrace();
                    }
                }
            });
        }


    }

    /**
     * post请求 ,返回Disposable
     *
     * @param context  上下文
     * @param opUrl    请求接口地址
     * @param map      参数集合
     * @param listener 回调
     */
    public static Disposable postRetrofit(Context context, String mTag,String opUrl, Map<String, String> map, CallbackListener listener) {
        // Same URL logging and header steps as getRetrofit, and map must be non-null for the same
        // reason.
        final String strRequestUrl = (MyApplication.getBaseUrl() +opUrl);
        LogUtils.e(mTag, strRequestUrl + "\n" + map.toString());
        HttpHeaders headers = new HttpHeaders();
        headers.put("Access-Token", SpUtils.get("Access-Token", ""));
        headers.put("platform", "ANDROID");
        headers.put("phone", SpUtils.get("mobile", ""));
        headers.put("version-name", CommonUtils.getVersionName());
        headers.put("version-code", String.valueOf(CommonUtils.getVersionCode()));
        boolean isLonger = false;
        // Only confirmOrder gets the 5000 ms connect timeout here, and it is matched exactly on
        // the opUrl string.
        switch (opUrl) {
            case "api/app/v1/order/confirmOrder":
                isLonger = true;
                break;
        }
        if (isLonger) {
            return EasyHttp.post(opUrl).headers(headers).params(map).connectTimeout(5 * 1000).execute(new SimpleCallBack<String>() {
                @Override
                public void onError(ApiException e) {
                    if (CommonUtils.isNetworkConnected()) {
                        LogUtils.e("NetWork", e.getMessage());
                        ToastUtils.showShort(context.getString(R.string.network_error));
                        listener.onFailure(opUrl, context.getString(R.string.network_error));
                    } else {
                        ToastUtils.showShort(context.getString(R.string.network_disconnected));
                        listener.onFailure(opUrl, context.getString(R.string.network_disconnected));
                    }
                }

                @Override
                public void onSuccess(String response) {
                    Log.i("DnLog", response);
                    try {
                        if (response != null) {
                            final JsonParser parser = new JsonParser();
                            JsonObject obj = parser.parse(response).getAsJsonObject();
                            LogUtils.e(mTag, strRequestUrl + "\n" + obj.toString());
                            if (obj != null) {
                                handleResponse(context, opUrl, obj, listener);
                            }


                        } else {
                            ToastUtils.showShort(context.getString(R.string.network_fail));
                            listener.onFailure(opUrl, context.getString(R.string.network_fail));
                        }


                    } catch (Exception e) {
                        listener.onFailure(opUrl, context.getString(R.string.network_error));
                        LogUtils.d(TAG, "post-error ========== " + e);
                        e.printStackTrace();
                    }

                }
            });
        } else {
            // Identical to the branch above except for the connect timeout.
            return EasyHttp.post(opUrl).headers(headers).params(map).execute(new SimpleCallBack<String>() {
                @Override
                public void onError(ApiException e) {
                    if (CommonUtils.isNetworkConnected()) {
                        LogUtils.e("NetWork", e.getMessage());
                        ToastUtils.showShort(context.getString(R.string.network_error));
                        listener.onFailure(opUrl, context.getString(R.string.network_error));
                    } else {
                        ToastUtils.showShort(context.getString(R.string.network_disconnected));
                        listener.onFailure(opUrl, context.getString(R.string.network_disconnected));
                    }
                }

                @Override
                public void onSuccess(String response) {
                    Log.i("DnLog", response);
                    try {
                        if (response != null) {
                            final JsonParser parser = new JsonParser();
                            JsonObject obj = parser.parse(response).getAsJsonObject();
                            LogUtils.e(mTag, strRequestUrl + "\n" + obj.toString());
                            if (obj != null) {
                                handleResponse(context, opUrl, obj, listener);
                            }


                        } else {
                            ToastUtils.showShort(context.getString(R.string.network_fail));
                            listener.onFailure(opUrl, context.getString(R.string.network_fail));
                        }


                    } catch (Exception e) {
                        listener.onFailure(opUrl, context.getString(R.string.network_error));
                        LogUtils.d(TAG, "post-error ========== " + e);
                        e.printStackTrace();
                    }

                }
            });
        }

    }

    /**
     * postJson请求 ,返回Disposable
     *
     * @param context  上下文
     * @param opUrl    请求接口地址
     * @param json     参数集合
     * @param listener 回调
     */
    public static Disposable postJsonRetrofit(Context context,String mTag, String opUrl, String json, CallbackListener listener) {
        // The json string is sent as the raw request body through upJson. The headers carry no
        // version fields, and nothing is logged before the call.
        HttpHeaders headers = new HttpHeaders();
        headers.put("Access-Token", SpUtils.get("Access-Token", ""));
        headers.put("platform", "ANDROID");
        headers.put("phone", SpUtils.get("mobile", ""));
        return EasyHttp.post(opUrl).headers(headers).upJson(json).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                // Connected and offline failures both report the same network_fail text;
                // connectivity only decides whether the error is logged.
                if (CommonUtils.isNetworkConnected()) {
                    LogUtils.e(TAG, e.getMessage());
                }
                ToastUtils.showShort(context.getString(R.string.network_fail));
                listener.onFailure(opUrl, context.getString(R.string.network_fail));
            }

            @Override
            public void onSuccess(String response) {
                try {
                    if (response != null) {
                        final JsonParser parser = new JsonParser();
                        JsonObject obj = parser.parse(response).getAsJsonObject();
                        // The log uses the relative opUrl, not the base URL that the form methods
                        // join.
                        LogUtils.e(mTag, opUrl + "\n" + obj.toString());
                        handleResponse(context, opUrl, obj, listener);
                    } else {
                        ToastUtils.showShort(context.getString(R.string.network_fail));
                        listener.onFailure(opUrl, context.getString(R.string.network_fail));
                    }
                } catch (Exception e) {
                    // Parse errors and listener exceptions report network_fail here, not
                    // network_error as in getRetrofit and postRetrofit.
                    listener.onFailure(opUrl, context.getString(R.string.network_fail));
                    LogUtils.d(TAG, "post-error ========== " + e);
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Builds but does not execute a GET with the three common headers and map as parameters. The
     * caller must execute it and read the reply's code itself, because handleResponse is not
     * attached.
     */
    public static GetRequest getRetrofit(String opUrl, Map<String, String> map) {
        HttpHeaders headers = new HttpHeaders();
        headers.put("Access-Token", SpUtils.get("Access-Token", ""));
        headers.put("platform", "ANDROID");
        headers.put("phone", SpUtils.get("mobile", ""));
        return EasyHttp.get(opUrl).headers(headers).params(map);
    }

    /**
     * get请求 ,返回GetRequest
     *
     * @param opUrl 请求接口地址
     */
    public static GetRequest get(String opUrl) {
        // Logs the full URL through the AutoSize library's LogUtils, not the app's own, and
        // returns the builder unexecuted.
        me.jessyan.autosize.utils.LogUtils.d(MyApplication.getBaseUrl()+ opUrl);
        return EasyHttp.get(opUrl)//
                .headers(getCommonHeaders());
    }

    /**
     * Same as get but for POST, so the caller adds the body and executes it.
     */
    public static PostRequest post(String opUrl) {
        me.jessyan.autosize.utils.LogUtils.d(MyApplication.getBaseUrl()+ opUrl);
        return EasyHttp.post(opUrl)//
                .headers(getCommonHeaders());

    }

    /**
     * A new header set is built on each call, so the current token and phone are read from SpUtils
     * when the request is built.
     */
    private static HttpHeaders getCommonHeaders() {
        HttpHeaders headers = new HttpHeaders();
        headers.put("Access-Token", SpUtils.get("Access-Token", ""));
        headers.put("platform", "ANDROID");
        headers.put("phone", SpUtils.get("mobile", ""));

        return headers;
    }

    /**
     * 上传文件
     *
     * @param context  传过来的context对象
     * @param opUrl    请求接口地址
     * @param listener 回调
     */
    public static void uploadSingleFile(final Context context,String mTag, String opUrl, Map<String, String> map, final File targetFile, final CallbackListener listener) {
        // targetFile must be non-null, because its path is logged before anything else.
        LogUtils.e(mTag, opUrl + "\n" + targetFile.getAbsolutePath());
        // Compression runs before the network check, so it happens even when the upload is then
        // skipped. A null result means targetFile itself is sent uncompressed.
        File baiduOcrFile = photoResult(targetFile);
        File file = targetFile;
        if (baiduOcrFile != null) {
            file = baiduOcrFile;
        }
        // Offline calls fail at once with network_disconnected, and unlike the transport-error
        // path they show no toast.
        if (!CommonUtils.isNetworkConnected()) {
            listener.onFailure(opUrl, context.getString(R.string.network_disconnected));
            return;
        }
        // The file-part overload takes this progress callback, and its empty body means no
        // progress is reported.
        UIProgressResponseCallBack progressCallBack = new UIProgressResponseCallBack() {
            @Override
            public void onUIResponseProgress(long bytesRead, long contentLength, boolean done) {
            }
        };
        HttpHeaders headers = new HttpHeaders();
        headers.put("Access-Token", SpUtils.get("Access-Token", ""));
        headers.put("platform", "ANDROID");
        headers.put("phone", SpUtils.get("mobile", ""));

        // The file goes in a part named baiduOcr with its own file name, followed by the map
        // entries. The method returns nothing, so the caller gets no Disposable for the upload.
        EasyHttp.post(opUrl).headers(headers)
                .params("baiduOcr", file, file.getName(), progressCallBack).params(map)
                .execute(new SimpleCallBack<String>() {


                    @Override
                    public void onError(ApiException e) {
                        if (CommonUtils.isNetworkConnected()) {
                            LogUtils.e("NetWork", e.getMessage());
                            ToastUtils.showShort(context.getString(R.string.network_error));
                            listener.onFailure(opUrl, context.getString(R.string.network_error));
                        } else {
                            ToastUtils.showShort(context.getString(R.string.network_disconnected));
                            listener.onFailure(opUrl, context.getString(R.string.network_disconnected));
                        }
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            if (response != null) {
                                final JsonParser parser = new JsonParser();
                                JsonObject obj = parser.parse(response).getAsJsonObject();
                                LogUtils.e(mTag, opUrl + "\n" + obj.toString());
                                handleResponse(context, opUrl, obj, listener);
                            } else {
                                ToastUtils.showShort(context.getString(R.string.network_fail));
                                listener.onFailure(opUrl, context.getString(R.string.network_fail));
                            }
                        } catch (Exception e) {
                            // A parse or listener exception here is reported as
                            // network_disconnected, unlike the same case in the other methods.
                            listener.onFailure(opUrl, context.getString(R.string.network_disconnected));
                            e.printStackTrace();
                        }

                    }
                });


    }

    /***
     * 处理服务端返回的公共内容
     * @param c
     * @param opUrl
     * @param json
     */
    private static void handleResponse(Context c, String opUrl, JsonObject json, CallbackListener listener) {
        // A null json calls nothing, so the listener then gets neither callback.
        if (json != null) {
            // JsonObject.get returns null for an absent field, so a reply without "code" or "msg"
            // throws here and the caller's catch reports failure. Example: {"code":0,"msg":"ok"}
            // gives errorCode 0 and errorMsg "ok".
            int errorCode = json.get("code").getAsInt();
            String errorMsg = json.get("msg").getAsString();
            // Outcome by code: 0 and any unlisted code go to onSuccess with the code as status, so
            // listeners must check it. 500 and 1003 show a toast and call onFailure. The token-empty,
            // account-locked and user-not-exist codes call onFailure. 1005 and 1006 log out.
            switch (errorCode) {
                case ApiConstant.RESULT_SUCCESS:
                    if (listener != null) {
                        listener.onSuccess(opUrl, errorCode, json, errorMsg);
                    }
                    break;
                case ApiConstant.ErrorStatus.SERVICE_ERROR:
                    // The toast is inside the listener check, so with a null listener a 500 reply
                    // shows nothing.
                    if (listener != null) {
                        ToastUtils.showShort(errorMsg);
                        listener.onFailure(opUrl, errorMsg);
                    }
                    break;
                case ApiConstant.ErrorStatus.TOKEN_EMPTY://Token为空
                    if (listener != null) {
                        listener.onFailure(opUrl, errorMsg);
                    }
                    return;

                case ApiConstant.ErrorStatus.ACCOUNT_LOCKED://帐号锁定
                    if (listener != null) {
                        listener.onFailure(opUrl, errorMsg);
                    }
                    return;

                case ApiConstant.ErrorStatus.USER_NOT_EXIST://用户不存在
                    if (listener != null) {
                        listener.onFailure(opUrl, errorMsg);
                    }
                    // Unlike the codes before it, user-not-exist also logs out and opens the login
                    // page, and it does so even when listener is null.
                    gotoLoginPage(c);
                    return;

                case ApiConstant.ErrorStatus.TOKEN_ILLEGAL_EXPIRY://登录状态异常、token验证不合法
                    // The toast, the login screen and the logout all sit inside the listener
                    // check, so they happen only when a listener was given. LoginActivity is
                    // started before logOutApp, which is the reverse order of gotoLoginPage.
                    if (listener != null) {
                        listener.onFailure(opUrl, errorMsg);
                        ToastUtils.showShort("登录信息已失效，请重新登录！");
                        Intent intent = new Intent(c, LoginActivity.class);
                        c.startActivity(intent);
                        UIHelperUtils.logOutApp();
                    }
                    return;
                case ApiConstant.ErrorStatus.CODE_EXPIRY:
                    // The toast comes before the null check, so a 1003 reply toasts even without a
                    // listener.
                    ToastUtils.showShort(errorMsg);
                    if(listener!=null){
                        listener.onFailure(opUrl, errorMsg);
                    }
                    break;
                default:
                    if (listener != null) {
                        listener.onSuccess(opUrl, errorCode, json, errorMsg);
                    }
                    break;
            }
        }
    }

    /**
     * 跳转到登录页
     */
    private static void gotoLoginPage(Context context) {
        // Called only for user-not-exist, after the listener's onFailure.
        UIHelperUtils.logOutApp();
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    /**
     * Decodes the file with default BitmapFactory options, which means full resolution, and passes
     * the bitmap to FileUtils.compressImage. It returns that file, or null when compressImage
     * gives null or anything throws; uploadSingleFile treats null as a signal to send the
     * uncompressed file.
     */
    public static File photoResult(File file) {
        try {
            Bitmap bitmap;
            BitmapFactory.Options factoryOptions = new BitmapFactory.Options();
            bitmap = BitmapFactory.decodeFile(file.getPath(), factoryOptions);
            File compress = FileUtils.compressImage(bitmap);
            if (compress != null) {
                return compress;
            }

        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
        return null;
    }

}
