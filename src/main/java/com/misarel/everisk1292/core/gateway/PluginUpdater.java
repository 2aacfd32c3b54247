package com.misarel.everisk1292.core.gateway;

import com.misarel.everisk1292.core.agent.Conf;
import com.misarel.everisk1292.core.loader.Plugin;
import com.misarel.everisk1292.core.loader.PluginManager;
import com.misarel.everisk1292.core.loaderUtils.ErrorCodes;
import com.misarel.everisk1292.core.loaderUtils.ErrorReporter;
import com.misarel.everisk1292.core.loaderUtils.HttpComm;
import com.misarel.everisk1292.core.loaderUtils.LogS;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

public class PluginUpdater {
    private PluginManager pluginManager;

    public PluginUpdater() {
        this.pluginManager = PluginManager.myInstance();
    }

    public boolean updatePlugin(final Plugin plugin) {
        final HttpComm instance = HttpComm.getInstance();
        try {
            final Iterator<String> iterator = plugin.downloadUrls.iterator();
            byte[] post = null;
            while (iterator.hasNext()) {
                post = instance.post(iterator.next() + Conf.getAgentId() + "/loader/configure", null);
                if (post != null) {
                    break;
                }
            }
            if (post == null) {
                LogS.logInfo(ErrorCodes.CONFIG_DOWNLOAD_FAILED);
                return false;
            }
            final String s = new String(post);
            final JSONObject config = this.pluginManager.parseConfig(plugin, s);
            if (config == null) {
                return false;
            }
            if (!this.pluginManager.isUpdateAllowed(config)) {
                final StringBuilder sb = new StringBuilder("######update plugins version is little than local version, info details, cver:");
                sb.append(plugin.cVersion);
                sb.append("  jver:");
                sb.append(plugin.javaVersion);
                return true;
            }
            for (final String s2 : (ArrayList<String>) plugin.downloadUrls) {
                final String string = s2 + Conf.getAgentId() + "/java/" + plugin.javaVersion + "/RiskStub.dex";
                if (plugin.isDexVerified()) {
                    final StringBuilder sb2 = new StringBuilder("plugin version:[");
                    sb2.append(plugin.name);
                    sb2.append("], location cache file:[");
                    sb2.append(plugin.dexCachePath);
                    sb2.append("] is verify OK.");
                } else if (plugin.isNewerThan(this.pluginManager.defaultPlugin)) {
                    ErrorReporter.copyFile(new File(this.pluginManager.defaultPlugin.dexCachePath), new File(plugin.dexCachePath));
                } else {
                    // download the dex, then try the next url if it is missing or fails verification.
                    final byte[] post2 = instance.post(string, null);
                    if (post2 == null) {
                        LogS.logInfo(ErrorCodes.DEX_DOWNLOAD_FAILED);
                        continue;
                    }
                    if (!ErrorReporter.writeToFile(new ByteArrayInputStream(post2), plugin.dexCachePath)) {
                        return false;
                    }
                    if (!plugin.isDexVerified()) {
                        continue;
                    }
                    plugin.dexReady = true;
                }
                final String string2 = s2 + Conf.getAgentId() + "/so/" + plugin.cVersion + "/" + plugin.cpuAbi + "/RiskStub";
                if (plugin.isSoVerified()) {
                    final StringBuilder sb3 = new StringBuilder("plugin version:[");
                    sb3.append(plugin.name);
                    sb3.append("], location cache file:[");
                    sb3.append(plugin.soCachePath);
                    sb3.append("] is verify OK.");
                    break;
                }
                if (plugin.needsUpdateFrom(this.pluginManager.defaultPlugin)) {
                    ErrorReporter.copyFile(new File(this.pluginManager.defaultPlugin.soCachePath), new File(plugin.soCachePath));
                    break;
                }
                final byte[] post3 = instance.post(string2, null);
                if (post3 != null) {
                    if (!ErrorReporter.writeToFile(new ByteArrayInputStream(post3), plugin.soCachePath)) {
                        return false;
                    }
                    if (plugin.isSoVerified()) {
                        plugin.soReady = true;
                        break;
                    }
                    continue;
                }
                LogS.logInfo(ErrorCodes.SO_DOWNLOAD_FAILED);
            }
            this.pluginManager.prefs.edit().putString(PluginManager.CONFIGURE_KEY + "_" + plugin.name, s).apply();
            final StringBuilder sb4 = new StringBuilder("######update plugins successfully, update info details:");
            sb4.append(plugin.toString());
            return plugin.soReady && plugin.dexReady;
        } catch (Exception ex) {
            return false;
        }
    }
}
