/*
 * Posts a request body to a URL on a background thread and reports the outcome through a
 * GetDataCallBack. The callback gets either success with the whole response body as a string, or
 * failure. sendToServer picks the form-encoded or the JSON variant. Both variants open the
 * connection, write the bytes, read the body only on HTTP 200 and disconnect in finally. Callbacks
 * run on the worker thread, so code inside them runs off the main thread.
 */
package com.sellelio.paysdk.util;

import com.sellelio.paysdk.inter.GetDataCallBack;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpUtils {
    /**
     * Returns at once; the request runs on a single-thread executor created for this call. A null
     * isJson is unboxed inside run() and throws on that thread before any callback is invoked.
     */
    public static void sendToServer(final String url, final String request, final Boolean isJson, final GetDataCallBack callBack) {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                if (isJson) {
                    requestJsonFormatPost(url, request, callBack);
                }else{
                    requestPost(url, request, callBack);
                }
            }
        });
    }

    /**
     * 向网络发起请求
     */
    private static void requestPost(String strUrl, String content, GetDataCallBack callBack) {
        HttpURLConnection connection = null;
        try {
            // The bytes use the platform default charset, which is UTF-8 on Android. A null
            // content throws here, and the catch reports it as failure().
            byte[] data = content.getBytes();
            URL url = new URL(strUrl);
            connection = (HttpURLConnection) url.openConnection();
            // The connect and read phases each give up after 10 seconds; the timeout surfaces as
            // an exception and therefore as failure().
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);//dooutput设置为true表示允许输出
            connection.setDoInput(true);//doinput表示允许输入
            connection.setUseCaches(false);//不允许使用缓存
            connection.setRequestMethod("POST");
            connection.setInstanceFollowRedirects(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.connect();
            DataOutputStream dataOutputStream = new DataOutputStream(connection.getOutputStream());
            dataOutputStream.write(data);
            dataOutputStream.flush();
            dataOutputStream.close();
            // Any status other than 200, including 201 or 204, calls failure() without reading the
            // body.
            if (connection.getResponseCode() == 200) {
                InputStream inputStream = connection.getInputStream();
                String result = streamToString(inputStream);
                // streamToString returns null when reading throws, so a read error also ends in
                // failure().
                if (result != null) {
                    callBack.success(result);
                } else {
                    callBack.failure();
                }
            } else {
                callBack.failure();
            }
        } catch (Exception e) {
            callBack.failure();
        } finally {
            // connection is still null when the URL is malformed or openConnection throws.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
    /**
     * Same flow as requestPost, differing only in the application/json Content-Type, so changes to
     * timeouts or result handling have to be made in both methods.
     */
    private static void requestJsonFormatPost(String strUrl, String content, GetDataCallBack callBack) {
        HttpURLConnection connection = null;
        try {
            byte[] data = content.getBytes();
            URL url = new URL(strUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);//dooutput设置为true表示允许输出
            connection.setDoInput(true);//doinput表示允许输入
            connection.setUseCaches(false);//不允许使用缓存
            connection.setRequestMethod("POST");
            connection.setInstanceFollowRedirects(true);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.connect();
            DataOutputStream dataOutputStream = new DataOutputStream(connection.getOutputStream());
            dataOutputStream.write(data);
            dataOutputStream.flush();
            dataOutputStream.close();
            if (connection.getResponseCode() == 200) {
                InputStream inputStream = connection.getInputStream();
                String result = streamToString(inputStream);
                if (result != null) {
                    callBack.success(result);
                } else {
                    callBack.failure();
                }
            } else {
                callBack.failure();
            }
        } catch (Exception e) {
            callBack.failure();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
    // 把一个InputStream对象转化为一个String对象
     public static String streamToString(InputStream in) {
         String result = null;
         // For example, a 2500-byte body delivered in full buffers takes reads of 1024, 1024 and
         // 452 bytes before -1 ends the loop.
         try {
             // 创建一个ByteArrayOutputStream用于缓存该数据流
             ByteArrayOutputStream bo = new ByteArrayOutputStream();

             // 创建一个长度为1024的Buffer
             byte[] buffer = new byte[1024];
             // 用于保存实际读取的字节数
             int bytesRead;

             // 从数据流中读取数据到buffer中
             while ((bytesRead = in.read(buffer)) != -1) {
                 // 将刚读到的数据写入到ByteArrayOutputStream中
                 bo.write(buffer, 0, bytesRead);
             }
             // The stream is closed here only when reading finishes without an exception.
             in.close();

             byte[] data = bo.toByteArray();

             // 关闭ByteArrayOutputStream
             bo.close();

             // 将ByteArrayOutputStream缓存的数据转化为String对象
             result = new String(data);
         } catch (Exception e) {
         }
         // null means reading failed. An empty body yields "", which callers still treat as
         // success.
         return result;
     }
}
