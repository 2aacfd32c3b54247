// Stand-in for RxEasyHttp 2.1.5 (com.zhouyou:rxeasyhttp, not served by Maven Central): only the
// members this app calls, written from the app's calls.
package com.zhouyou.http.request;

import com.zhouyou.http.EasyHttp;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/** GET with the params as the query string. */
public class GetRequest extends BaseRequest<GetRequest> {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request.Builder build() {
        HttpUrl.Builder httpUrl = EasyHttp.resolve(url).newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            httpUrl.addQueryParameter(param.getKey(), param.getValue());
        }
        return new Request.Builder().url(httpUrl.build()).get();
    }
}
