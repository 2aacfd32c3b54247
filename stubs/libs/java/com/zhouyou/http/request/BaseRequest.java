// Stand-in for RxEasyHttp 2.1.5 (com.zhouyou:rxeasyhttp, not served by Maven Central): only the
// members this app calls, written from the app's calls.
package com.zhouyou.http.request;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpHeaders;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * What GET and POST share: url, headers, params, connect timeout, and execute, which sends the
 * request with OkHttp on an io thread and answers the CallBack on the main thread.
 */
public abstract class BaseRequest<R extends BaseRequest<R>> {
    private static final Gson GSON = new Gson();

    protected final String url;
    protected final Map<String, String> params = new LinkedHashMap<>();
    private final HttpHeaders headers = new HttpHeaders();
    private int connectTimeout;

    BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R headers(HttpHeaders httpHeaders) {
        headers.headersMap.putAll(httpHeaders.headersMap);
        return (R) this;
    }

    /** Values are sent as their String.valueOf. */
    @SuppressWarnings("unchecked")
    public R params(Map<String, ?> map) {
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            params.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return (R) this;
    }

    /** Connect timeout of this request in milliseconds. */
    @SuppressWarnings("unchecked")
    public R connectTimeout(int millis) {
        connectTimeout = millis;
        return (R) this;
    }

    /** The request without headers; GetRequest and PostRequest add the url and body. */
    protected abstract Request.Builder build();

    @SuppressWarnings("unchecked")
    public <T> Disposable execute(CallBack<T> callBack) {
        Type type = resultType(callBack);
        callBack.onStart();
        return Observable.fromCallable(() -> send(type))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> callBack.onSuccess((T) result),
                        error -> callBack.onError(error instanceof ApiException
                                ? (ApiException) error : new ApiException(-1, error.getMessage())),
                        callBack::onCompleted);
    }

    /** The raw body for T = String, else the envelope's data when its code is 0. */
    private Object send(Type type) throws Exception {
        Request.Builder builder = build();
        for (Map.Entry<String, String> header : headers.headersMap.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        OkHttpClient client = EasyHttp.getOkHttpClient();
        if (connectTimeout > 0) {
            client = client.newBuilder().connectTimeout(connectTimeout, TimeUnit.MILLISECONDS).build();
        }
        String body;
        try (Response response = client.newCall(builder.build()).execute()) {
            if (response.code() != 200) {
                throw new ApiException(response.code(), "HTTP " + response.code() + " " + response.message());
            }
            body = response.body().string();
        }
        if (type == String.class) {
            return body;
        }
        JsonObject envelope = JsonParser.parseString(body).getAsJsonObject();
        int code = envelope.get("code").getAsInt();
        if (code != 0) {
            throw new ApiException(code, envelope.get("msg").getAsString());
        }
        // A null data ends in onError ("Callable returned null"): RxJava carries no null values.
        return GSON.fromJson(envelope.get("data"), type);
    }

    /** The T that the callback's class binds CallBack<T> to, followed through its superclasses. */
    private static Type resultType(CallBack<?> callBack) {
        Map<TypeVariable<?>, Type> bound = new HashMap<>();
        for (Class<?> c = callBack.getClass(); c != CallBack.class; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) superType).getActualTypeArguments();
                TypeVariable<?>[] vars = c.getSuperclass().getTypeParameters();
                for (int i = 0; i < args.length; i++) {
                    Type arg = args[i];
                    bound.put(vars[i], bound.containsKey(arg) ? bound.get(arg) : arg);
                }
            }
        }
        return bound.get(CallBack.class.getTypeParameters()[0]);
    }
}
