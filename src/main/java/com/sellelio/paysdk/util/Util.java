/*
 * Static helpers for the payment SDK. They turn a payment result code into a response for the
 * hosting web view or callback, build signature and nonce strings, shrink bitmaps to share
 * thumbnails, and probe for an emulator or root. payResult reads a flag stored through
 * SharedPreferencesUtil and fills the shared AppConstants.mReturnBean, with its message taken from
 * getPayResult. It then sends the bean as JSON and clears the flag. The root and emulator probes
 * catch their exceptions and report false when a probe fails.
 */
package com.sellelio.paysdk.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.sellelio.paysdk.activity.ResultActivity;
import com.sellelio.paysdk.common.AppConstants;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.security.SecureRandom;

import org.apache.http.NameValuePair;

public class Util {

	public static void payResult(int requestCode, Context context) {
		// The flag is read from file CASHIERRESULT, key ISCASHIERRESULT, and a missing value reads
		// as "". The value "01" makes codes 0 and -1 open ResultActivity instead of reporting.
		String isCashierResult = SharedPreferencesUtil.getSharedPreferencesString(context, "CASHIERRESULT",
				"ISCASHIERRESULT", "");

		// Codes are read as 0 success, -2 cancelled, -1 failed and -3 still processing; any other
		// code does nothing, not even clearing the flag.
		if (requestCode == 0) {
			if ("01".equals(isCashierResult)) {
				Intent resultIntent = new Intent(context, ResultActivity.class);
				context.startActivity(resultIntent);

				SharedPreferencesUtil.writeSharedPreferencesString(context, "CASHIERRESULT", "ISCASHIERRESULT", "");
			} else {
				AppConstants.mReturnBean.setReturnCode("0000");
				AppConstants.mReturnBean.setSubCode("sd0000");
				String msg = getPayResult(true, requestCode);
				AppConstants.mReturnBean.setState("02");
				AppConstants.mReturnBean.setReturnMsg(msg);
				AppConstants.mReturnBean.setSubMsg(msg);
				// The web view wins over the callback. When mWeb is set, the bean goes to it as
				// the result query parameter on mBaseUrl + "/appDataCenter" and mCallBack is not
				// called. The callback's success() is used for failure and cancel states too.
				if (AppConstants.mWeb != null) {
					AppConstants.mWeb.loadUrl(AppConstants.mBaseUrl + "/appDataCenter?result="
							+ JSON.toJSONString(AppConstants.mReturnBean));
				} else if (AppConstants.mCallBack != null) {
					AppConstants.mCallBack.success(JSON.toJSONString(AppConstants.mReturnBean));
				}
				// Each handled branch clears the flag, so the next result is not sent to
				// ResultActivity again.
				SharedPreferencesUtil.writeSharedPreferencesString(context, "CASHIERRESULT", "ISCASHIERRESULT", "");
			}
		} else if (requestCode == -2) {
			AppConstants.mReturnBean.setState("01");
			AppConstants.mReturnBean.setReturnCode("6310");
			AppConstants.mReturnBean.setSubCode("pt0001");
			String msg = getPayResult(false, requestCode);
			AppConstants.mReturnBean.setTunnelId("alipay");
			AppConstants.mReturnBean.setReturnMsg(msg);
			AppConstants.mReturnBean.setSubMsg(msg);
			if (AppConstants.mWeb != null) {
				AppConstants.mWeb.clearView();
				AppConstants.mWeb.loadUrl(AppConstants.mBaseUrl + "/appDataCenter?result="
						+ JSON.toJSONString(AppConstants.mReturnBean));
			} else if (AppConstants.mCallBack != null) {
				AppConstants.mCallBack.success(JSON.toJSONString(AppConstants.mReturnBean));
			}
			SharedPreferencesUtil.writeSharedPreferencesString(context, "CASHIERRESULT", "ISCASHIERRESULT", "");
		} else if (requestCode == -1) {
			if (isCashierResult.equals("01")) {
				Intent resultIntent = new Intent(context, ResultActivity.class);
				context.startActivity(resultIntent);

				SharedPreferencesUtil.writeSharedPreferencesString(context, "CASHIERRESULT", "ISCASHIERRESULT", "");
			} else {
				AppConstants.mReturnBean.setState("01");
				AppConstants.mReturnBean.setReturnCode("0001");
				AppConstants.mReturnBean.setSubCode("sd0001");
				String msg = getPayResult(false, requestCode);
				AppConstants.mReturnBean.setReturnMsg(msg);
				AppConstants.mReturnBean.setSubMsg(msg);
				if (AppConstants.mWeb != null) {
					AppConstants.mWeb.loadUrl(AppConstants.mBaseUrl + "/appDataCenter?result="
							+ JSON.toJSONString(AppConstants.mReturnBean));
				} else if (AppConstants.mCallBack != null) {
					AppConstants.mCallBack.success(JSON.toJSONString(AppConstants.mReturnBean));
				}

				SharedPreferencesUtil.writeSharedPreferencesString(context, "CASHIERRESULT", "ISCASHIERRESULT", "");

			}
		} else if (requestCode == -3) {
			AppConstants.mReturnBean.setState("01");
			AppConstants.mReturnBean.setReturnCode("0009");
			AppConstants.mReturnBean.setSubCode("CR0009");
			AppConstants.mReturnBean.setTunnelId("alipay");
			AppConstants.mReturnBean.setReturnMsg("交易处理中");
			AppConstants.mReturnBean.setSubMsg("交易处理中");
			if (AppConstants.mWeb != null) {
				AppConstants.mWeb.clearView();
				AppConstants.mWeb.loadUrl(AppConstants.mBaseUrl + "/appDataCenter?result="
						+ JSON.toJSONString(AppConstants.mReturnBean));
			} else if (AppConstants.mCallBack != null) {
				AppConstants.mCallBack.success(JSON.toJSONString(AppConstants.mReturnBean));
			}
			SharedPreferencesUtil.writeSharedPreferencesString(context, "CASHIERRESULT", "ISCASHIERRESULT", "");

		}
	}

	// LANGUAGE_FLAG: 0 bilingual, 1 Chinese, 2 English
	public static String getPayResult(boolean bool, int resultCode) {
		// A LANGUAGE_FLAG other than 0, 1 or 2 matches no case and returns the empty string.
		String msg = "";
		if (bool) {
			switch (AppConstants.LANGUAGE_FLAG) {
			case 0:
				msg = "payment success | 支付成功";
				break;
			case 1:
				msg = "支付成功";
				break;
			case 2:
				msg = "payment success";
				break;
			}
		} else {
			switch (AppConstants.LANGUAGE_FLAG) {
			case 0:
				msg = "payment fail | 支付失败";
				// Only -2 swaps the failure text for the cancel text; every other failure code
				// keeps the plain failure message.
				if (resultCode == -2) {
					msg = "The operation has been cancelled | 操作已经取消";
				}
				break;
			case 1:
				msg = "支付失败";
				if (resultCode == -2) {
					msg = "操作已经取消";
				}
				break;
			case 2:
				msg = "payment fail";
				if (resultCode == -2) {
					msg = "The operation has been cancelled";
				}
				break;
			}
		}
		return msg;
	}

	public static String genAppSign(List<NameValuePair> params) {
		StringBuilder sb = new StringBuilder();

		// Pairs are joined in list order, so [(a,1),(b,2)] gives "a=1&b=2&key=" followed by
		// API_KEY. The caller must supply the order the verifier expects.
		for (int i = 0; i < params.size(); i++) {
			sb.append(params.get(i).getName());
			sb.append('=');
			sb.append(params.get(i).getValue());
			sb.append('&');
		}
		sb.append("key=");
		sb.append(AppConstants.API_KEY);

		String appSign = MD5.getMessageDigest(sb.toString().getBytes());
		return appSign;
	}

	/**
	 * Used for both width and height in pixels, so a non-square bitmap is stretched into a square
	 * thumbnail.
	 */
	static int WX_THUMB_SIZE = 120;

	public static byte[] bmpToByteArray(Bitmap bitmap) {
		Bitmap thumb = Bitmap.createScaledBitmap(bitmap, WX_THUMB_SIZE, WX_THUMB_SIZE, true);
		// createScaledBitmap can return the same object when no scaling is needed. The original is
		// recycled here only when a new bitmap was made, and thumb.recycle() below covers the
		// same-object case, so the input bitmap ends up recycled either way.
		if (thumb != bitmap) {
			bitmap.recycle();
		}
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		// PNG is lossless, so the quality argument of 100 has no effect on the output.
		thumb.compress(Bitmap.CompressFormat.PNG, 100, output);
		thumb.recycle();
		byte[] result = output.toByteArray();
		try {
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static boolean checkEmulator() {
		try {
			boolean goldfish = getSystemProp("ro.hardware").contains("goldfish");
			boolean qemu = getSystemProp("ro.kernel.qemu").length() > 0;
			// A model of "sdk", a hardware name containing "goldfish" or a non-empty
			// ro.kernel.qemu: any one of these is enough to report an emulator.
			if (getSystemProp("ro.product.model").equals("sdk") || goldfish || qemu) {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	private static String getSystemProp(String propName) throws Exception {
		Class<?> systemPropertyClazz = Class.forName("android.os.SystemProperties");
		Method method = systemPropertyClazz.getMethod("get", new Class[] { String.class });
		// get is a static method, so invoke ignores its receiver; the class object only fills that
		// slot.
		Object object = systemPropertyClazz;
		Object value = method.invoke(object, new Object[] { propName });
		return (String) value;
	}

	public static boolean isDeviceRooted() {
		Map<String, String> map = System.getenv();
		boolean result = false;
		if (map != null) {
			String paths = map.get("PATH");
			if (paths != null) {
				String[] dirs = paths.split(":");
				// The loop keeps scanning after a hit, so the result is true if su exists in any
				// PATH directory.
				for (String s : dirs) {
					s += "/su";
					File file = new File(s);
					if (file.exists()) {
						result = true;
					}
				}
			}

		}
		return result;
	}

	public static boolean isRooted() {
		String[] enableLocations = { "/system/xbin/", "/system/bin/", "/system/sbin/", "/sbin/", "/vendor/bin/",
                "/su/bin/" };
		for (String location : enableLocations) {
			try {
				String location2 = location + "su";
				// Only the first location that holds su is inspected, and its verdict is returned
				// without checking the rest.
				if (new File(location2).exists()) {
					String result = exec(new String[] { "ls", "-l", location2 });

					// Empty output means false. indexOf equals lastIndexOf when "root" appears
					// zero times or once. A listing such as "-rwsr-xr-x root root 1234 su" has it
					// twice (owner and group), so it falls through to true.
					if (TextUtils.isEmpty(result)) {
						return false;
					} else if (result.indexOf("root") == result.lastIndexOf("root")) {
						return false;
					}
					return true;
				}
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}
		return false;
	}

	private static String exec(String[] commands) {
		String result = "";

		ProcessBuilder pb = new ProcessBuilder(commands);
		try {

			Process p = pb.start();

			BufferedReader br = new BufferedReader(new InputStreamReader(p.getInputStream()));
			String line = "";
			while ((line = br.readLine()) != null) {
				// Lines are joined with no separator, and standard error is never read; a failure
				// yields "" or partial output.
				result += line;
			}

			p.getInputStream().close();

			p.destroy();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	public static String getNonceStr() {
		// Passes 16 random bytes from SecureRandom through MD5.getMessageDigest.
		SecureRandom random = new SecureRandom();
		byte[] str = new byte[16];
		random.nextBytes(str);
		return MD5.getMessageDigest(str);
	}

	public static String buildTransaction() {
		// Uses the millisecond clock, so two calls in the same millisecond return the same id.
		return String.valueOf(System.currentTimeMillis());
	}

}
