package com.misarel.everisk1292.core.agent;

import com.misarel.everisk1292.core.loader.RiskStubApi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * SDK configuration: app key, agent id, the encrypted g_key configuration and the server and
 * business addresses. The values are filled in by the native side; until then they are empty.
 */
public class Conf {
    public static List<String> businessURL = new ArrayList<String>();
    public static List<String> urlList = new ArrayList<String>();

    private static String appKey = "";
    private static String agentId = "";
    private static String g_key = "";
    private static String serverUrl = "";

    public static String getAppKey() {
        return appKey;
    }

    public static String getAgentId() {
        return agentId;
    }

    public static String getG_key() {
        return g_key;
    }

    /**
     * Plugin server addresses separated by ";".
     */
    public static String getServerUrl() {
        return serverUrl;
    }

    public static String getVersion() {
        return RiskStubApi.getVersion();
    }

    /**
     * A configuration is valid when it names both the plugin download and the business addresses.
     */
    public static boolean isValidConfig(JSONObject config) {
        return config.has("download_url") && config.has("business_url");
    }
}
