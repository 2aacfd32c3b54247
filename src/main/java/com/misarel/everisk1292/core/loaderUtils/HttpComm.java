package com.misarel.everisk1292.core.loaderUtils;

import android.content.Context;
import android.os.Build;

import com.misarel.andJni.JniLib1582703099;
import com.misarel.everisk1292.core.gateway.CustomProtocolGateWay;
import com.misarel.everisk1292.core.loader.RiskStubApi;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public class HttpComm {
	private static volatile HttpComm instance;
	private boolean retryEnabled;
	private String serverUrl;
	private int timeout = ErrorReporter.defaultTimeout * 1000;
	private TrustManager[] trustManagers;
	private Context context;

	private HttpComm(int paramInt,  Context ctx) {
		this.timeout = (paramInt * 1000);
		this.retryEnabled = false;
		this.trustManagers = new TrustManager[1];
		this.trustManagers[0] = new HttpTrustManager(this);
		this.context = ctx;
	}

	private static boolean hasNetwork(Context ctx) {
		return JniLib1582703099.cZ(ctx, 73);
	}

	private byte[] sendRequest(String url,
			byte[] data, boolean postFlag) {
		HttpURLConnection httpConn = null;
		InputStream inStream = null;
		OutputStream outStream = null;
		String reqMethod = postFlag ? "POST" : "GET";

		try {
			new StringBuilder("hash url is: ").append(url).append(" data:[")
					.append(reqMethod).append("] ").append("timeout:")
					.append(this.timeout / 1000);
			if (!hasNetwork(context)) {
				LogS.logInfo(ErrorCodes.CODE_NEG_11001);
				ErrorReporter.report(-101113, "network issue, no network connection.errno:["
						+ RxNetUtils.getNetWorkTypeName(RiskStubApi
								.getInstance().appContext)
						+ "]" + ".");
			}
			System.setProperty("sun.net.client.defaultConnectTimeout",
					String.valueOf(this.timeout));
			System.setProperty("sun.net.client.defaultReadTimeout",
					String.valueOf(this.timeout));
			try {
				httpConn = (HttpURLConnection) new URL(url).openConnection();
			} catch (MalformedURLException localMalformedURLException) {
				ErrorReporter.report(-101114,
						"parse URL error:["
								+ localMalformedURLException.getMessage()
								+ "]" + ".");
				return null;
			} catch (IOException localIOException1) {
				ErrorReporter.report(-101115,
						"create connection error:["
								+ localIOException1.getMessage() + "]" + ".");
				return null;
			}
			if ((httpConn instanceof HttpsURLConnection)) {
				SSLSocketFactory sf = null;

				if (Build.VERSION.SDK_INT <= 19) {
					sf = new HttpSslSocketFactory(this, this.trustManagers);
				} else {
					SSLContext sc = SSLContext.getInstance("SSL");
					sc.init(null, this.trustManagers, new SecureRandom());
					sf = sc.getSocketFactory();
				}
				((HttpsURLConnection) httpConn).setSSLSocketFactory(sf);
				((HttpsURLConnection) httpConn)
						.setHostnameVerifier(new HttpHostnameVerifier(this));
			}
			httpConn.setDoInput(true);
			httpConn.setUseCaches(false);
			httpConn.setConnectTimeout(this.timeout);
			httpConn.setReadTimeout(this.timeout);
			httpConn.setRequestProperty("Connection", "close");
			try {
				if (!postFlag) {
					httpConn.setRequestMethod("GET");
				} else {
					httpConn.setDoOutput(true);
					httpConn.setRequestMethod("POST");
					httpConn.setRequestProperty("Content-Length", ""
							+ data.length);
					httpConn
							.setRequestProperty(
									"Content-Type",
									CustomProtocolGateWay.isProtocolEnabled() ? "application/x-www-form-urlencoded"
											: "application/text");
					httpConn.setRequestProperty("Charset", "UTF-8");
					outStream = httpConn.getOutputStream();
					outStream.write(data);
				}
				if (200 != httpConn.getResponseCode()) {
					ErrorReporter.report(-101116,
							"error code from server side:["
									+ httpConn.getResponseCode() + "]" + ".");
				}
				ByteArrayOutputStream localByteArrayOutputStream1 = new ByteArrayOutputStream();
				inStream = httpConn.getInputStream();
				int next = 1024;
				byte[] cache = new byte[next];
				while (true) {
					int count = inStream.read(cache, 0, next);
					if (count == -1)
						break;
					localByteArrayOutputStream1.write(cache, 0, count);
				}
				return localByteArrayOutputStream1.toByteArray();
			} catch (ProtocolException localProtocolException1) {
				ErrorReporter.report(-101117,
						"setup http Method error,error msg:["
								+ localProtocolException1.getMessage()
								+ "]" + ".");
				return null;
			} catch (IOException localIOException2) {
				ErrorReporter.report(-101118,
						"detect I/O issue,error msg:["
								+ localIOException2.getMessage() + "]"
								+ ".");
				return null;
			}
		} catch (Exception e) {
			new StringBuilder("description error mesg:").append(e
					.getMessage());
		} finally {
			try {
				if (outStream != null) {
					outStream.close();
				}
				if (inStream != null) {
					inStream.close();
				}
				if (httpConn != null) {
					new StringBuilder(
							"#######===============ResponseCode:").append(
							httpConn.getResponseCode());
					if (httpConn.getResponseCode() != 200) {
						LogS.logInfo(ErrorCodes.CODE_NEG_11000 + "-" + httpConn.getResponseCode());
					}
				}
			} catch (IOException localIOException5) {
			}
		}
		return null;
	}

	public static synchronized HttpComm getInstance() {
		return (HttpComm) JniLib1582703099.cL(74);
	}

	public final void init() {
		JniLib1582703099.cV(this, 69);
	}

	public boolean post(String paramString, byte[] paramArrayOfByte,
			Object paramObject) {
		return JniLib1582703099.cZ(this, paramString, paramArrayOfByte, paramObject, 70);
	}

	public byte[] post(String url, byte[] data) {
		return (byte[]) JniLib1582703099.cL(this, url, data, 71);
	}

	public void setTimeout(int paramInt) {
		JniLib1582703099.cV(this, paramInt, 72);
	}
}
