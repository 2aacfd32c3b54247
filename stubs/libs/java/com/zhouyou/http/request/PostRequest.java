// Stand-in for RxEasyHttp 2.1.5 (com.zhouyou:rxeasyhttp, not served by Maven Central): only the
// members this app calls, written from the app's calls.
package com.zhouyou.http.request;

import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.body.UIProgressResponseCallBack;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * POST. The body is multipart/form-data when a file was added (file part plus the params as text
 * parts), application/json when upJson was called (params are then not sent), and
 * application/x-www-form-urlencoded params otherwise.
 */
public class PostRequest extends BaseRequest<PostRequest> {
    private String json;
    private String fileKey;
    private File file;
    private String fileName;
    private UIProgressResponseCallBack progressCallBack;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest upJson(String json) {
        this.json = json;
        return this;
    }

    /** Adds a file part under key; the callback hears how much of it has been sent. */
    public PostRequest params(String key, File file, String fileName, UIProgressResponseCallBack callBack) {
        this.fileKey = key;
        this.file = file;
        this.fileName = fileName;
        this.progressCallBack = callBack;
        return this;
    }

    @Override
    protected Request.Builder build() {
        RequestBody body;
        if (file != null) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> param : params.entrySet()) {
                multipart.addFormDataPart(param.getKey(), param.getValue());
            }
            String contentType = URLConnection.guessContentTypeFromName(fileName);
            RequestBody fileBody = RequestBody.create(
                    MediaType.parse(contentType != null ? contentType : "application/octet-stream"), file);
            multipart.addFormDataPart(fileKey, fileName, withProgress(fileBody));
            body = multipart.build();
        } else if (json != null) {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
            body = form.build();
        }
        return new Request.Builder().url(EasyHttp.resolve(url)).post(body);
    }

    /** The same body, telling progressCallBack on the main thread as its bytes are written. */
    private RequestBody withProgress(RequestBody fileBody) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return fileBody.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                return fileBody.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                long total = contentLength();
                BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                    private long written;

                    @Override
                    public void write(Buffer source, long byteCount) throws IOException {
                        super.write(source, byteCount);
                        written += byteCount;
                        long sent = written;
                        AndroidSchedulers.mainThread().scheduleDirect(
                                () -> progressCallBack.onUIResponseProgress(sent, total, sent == total));
                    }
                });
                fileBody.writeTo(counting);
                counting.flush();
            }
        };
    }
}
