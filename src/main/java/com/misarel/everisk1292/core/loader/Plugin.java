package com.misarel.everisk1292.core.loader;

import com.misarel.andJni.JniLib1582703099;
import com.misarel.everisk1292.core.agent.Conf;
import com.misarel.everisk1292.core.loaderUtils.LogS;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class Plugin
{
    public static volatile String PLUGIN_HOME_DIR;
    public static final String DEX_FILE_NAME;
    public static final String SO_FILE_NAME;
    private JSONObject configJson;
    public int sourceType;
    public boolean builtinDex;
    public boolean builtinSo;
    public int cVersion;
    public int javaVersion;
    public String location;
    public String dexCachePath;
    public String soCachePath;
    public String baseDir;
    private String tag;
    public boolean loaded;
    public boolean installed;
    public ArrayList downloadUrls;
    public ArrayList businessUrls;
    public int updateTimeSlice;
    public int updateProportion;
    public int startProportion;
    public boolean useLastPlugin;
    public String name;
    public String cpuAbi;
    public boolean configValid;
    public boolean soReady;
    public boolean dexReady;
    public boolean pending;
    
    public Plugin(final String name) {
        this.configJson = new JSONObject();
        this.sourceType = -1;
        this.cVersion = 0;
        this.javaVersion = 0;
        this.location = null;
        this.dexCachePath = null;
        this.soCachePath = null;
        this.baseDir = null;
        this.tag = "";
        this.loaded = false;
        this.installed = false;
        this.downloadUrls = new ArrayList();
        this.businessUrls = new ArrayList();
        this.updateTimeSlice = 0;
        this.updateProportion = 0;
        this.startProportion = 0;
        this.useLastPlugin = false;
        this.name = "";
        this.cpuAbi = "";
        this.configValid = false;
        this.soReady = false;
        this.dexReady = false;
        this.pending = false;
        this.builtinDex = false;
        this.builtinSo = false;
        this.name = name;
    }
    
    public final JSONObject getConfigJson() {
        return this.configJson;
    }
    
    public final boolean isNewerThan(final Plugin plugin) {
        return JniLib1582703099.cZ(this, plugin, 50);
    }
    
    public final boolean parseConfig(final String s) {
        try {
            this.configJson = new JSONObject(s);
            this.updateProportion = (this.configJson.has("update_proportion") ? this.configJson.getInt("update_proportion") : 0);
            this.startProportion = (this.configJson.has("start_proportion") ? this.configJson.getInt("start_proportion") : 0);
            this.useLastPlugin = (this.configJson.has("is_use_plugin_last") ? this.configJson.getBoolean("is_use_plugin_last") : true);
            JSONArray jsonArray = new JSONArray();
            if (this.configJson.has("download_url")) {
                jsonArray = this.configJson.getJSONArray("download_url");
            }
            for (int i = 0; i < jsonArray.length(); ++i) {
                this.downloadUrls.add(jsonArray.getString(i));
            }
            JSONArray jsonArray2;
            if (this.configJson.has("business_url")) {
                jsonArray2 = this.configJson.getJSONArray("business_url");
            }
            else {
                jsonArray2 = new JSONArray();
            }
            for (int j = 0; j < jsonArray2.length(); ++j) {
                this.businessUrls.add(jsonArray2.getString(j));
            }
            this.updateTimeSlice = (this.configJson.has("update_time_slice") ? this.configJson.getInt("update_time_slice") : 0);
            this.cVersion = (this.configJson.has("c_ver") ? this.configJson.getInt("c_ver") : 0);
            this.javaVersion = (this.configJson.has("java_ver") ? this.configJson.getInt("java_ver") : 0);
            this.configValid = true;
            return true;
        }
        catch (Exception ex) {
            this.configValid = false;
            final StringBuilder sb = new StringBuilder("plugin:[");
            sb.append(this.name);
            sb.append("], parse configuration file failure, the location is:");
            sb.append(this.location);
            sb.append("content:[");
            sb.append(s);
            sb.append("]. errno:");
            sb.append(LogS.stackTraceToString(ex));
            return false;
        }
    }
    
    public final boolean verifyFile(final String s, final String s2) {
        return JniLib1582703099.cZ(this, s, s2, 51);
    }
    
    public final String resolvePath(final String s, final String s2) {
        return (String)JniLib1582703099.cL(this, s, s2, 52);
    }
    
    public final boolean isDexVerified() {
        return JniLib1582703099.cZ(this, 53);
    }
    
    public final boolean needsUpdateFrom(final Plugin plugin) {
        return JniLib1582703099.cZ(this, plugin, 54);
    }
    
    public final Plugin copyTo(final Plugin plugin) {
        return (Plugin)JniLib1582703099.cL(this, plugin, 55);
    }
    
    public final boolean isSoVerified() {
        return JniLib1582703099.cZ(this, 56);
    }
    
    public final boolean isReady() {
        return JniLib1582703099.cZ(this, 57);
    }
    
    @Override
    public final String toString() {
        return (String)JniLib1582703099.cL(this, 58);
    }
    
    static {
        Plugin.PLUGIN_HOME_DIR = "";
        DEX_FILE_NAME = "RiskStub" + Conf.getAppKey() + ".dex";
        SO_FILE_NAME = "libRiskStub" + Conf.getAppKey() + ".so";
    }
}
