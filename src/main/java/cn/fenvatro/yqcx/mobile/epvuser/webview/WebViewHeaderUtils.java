/*
 * Builds the identification string "Adr|system version|version name|model" and wraps it in a
 * one-entry map under the key app-agent. The context argument is not read.
 */
package cn.fenvatro.yqcx.mobile.epvuser.webview;

import android.content.Context;

import cn.fenvatro.yqcx.mobile.epvuser.utils.CommonUtils;

import java.util.HashMap;
import java.util.Map;

public class WebViewHeaderUtils {

    public static String buildHeader(Context context) {
        // 加入应用自定义标示

        String header = "Adr|" + CommonUtils.getSystemVersion() + "|" + CommonUtils.getVersionName() + "|" + CommonUtils.getModel();

        return header;
    }

    public static Map<String, String> buildHeaderMap(Context context){

        Map<String, String> header = new HashMap<>();

        header.put("app-agent", buildHeader(context));

        return header;
    }

}
