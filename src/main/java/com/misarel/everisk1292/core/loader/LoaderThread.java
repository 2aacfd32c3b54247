package com.misarel.everisk1292.core.loader;

import android.content.Context;
import android.os.Build;

import com.misarel.andJni.JniLib1582703099;
import com.misarel.everisk1292.core.RiskStubAPI;
import com.misarel.everisk1292.core.agent.Conf;
import com.misarel.everisk1292.core.crypt.BaseEncrypt;
import com.misarel.everisk1292.core.crypt.NativeCipher;
import com.misarel.everisk1292.core.loaderUtils.ErrorCodes;
import com.misarel.everisk1292.core.loaderUtils.ErrorReporter;
import com.misarel.everisk1292.core.loaderUtils.HttpComm;
import com.misarel.everisk1292.core.loaderUtils.LogS;
import com.misarel.everisk1292.core.loaderUtils.Udid;

import org.json.JSONArray;
import org.json.JSONObject;

public final class LoaderThread extends Thread {
	private RiskStubApi initCallback = null;
	private PluginManager pluginManager = null;
	public static boolean initialized = false;

	private boolean loadPlugins() {
		try {
			if (!checkEnvironment()) {
				LogS.logInfo(ErrorCodes.CODE_NEG_10002);
				ErrorReporter.report(-100302, "please make sure the android version is 4.0(17+) and above.");
			}

			BaseEncrypt.myInstance();
			this.pluginManager.cryptor = BaseEncrypt.myInstance();
			NativeCipher.getInstance();

			HttpComm.getInstance().init();
			Udid.setContext(this.initCallback.appContext);
			initialized = true;
			if (Conf.getG_key() == null || Conf.getG_key().length() <= 0) {
				LogS.logInfo(ErrorCodes.CODE_NEG_10004);
				return false;
			}

			String g_key = Conf.getG_key();
			String plain = this.pluginManager.cryptor.decrypt(g_key);
			JSONObject revjson = null;

			if (plain == null) {
				revjson = new JSONObject();
			} else {
				revjson = new JSONObject(plain);
			}

			if ("0x2222".equals(Conf.getAgentId())) {
				Conf.isValidConfig(revjson);
			}

			if (!RiskStubAPI.lockSetBusinessURL) {
				JSONArray businessURLs = null;
				if (revjson.has("business_url")) {
					businessURLs = revjson.getJSONArray("business_url");
				} else {
					businessURLs = new JSONArray();
				}
				for (int i = 0; i < businessURLs.length(); i++) {
					Conf.businessURL.add(businessURLs.getString(i));
				}
			}

			if (!RiskStubAPI.lockSetPluginURL) {
				JSONArray urls = null;
				if (revjson.has("download_url")) {
					urls = revjson.getJSONArray("download_url");
				} else {
					urls = new JSONArray();
				}
				for (int i = 0; i < urls.length(); i++) {
					Conf.urlList.add(urls.getString(i));
				}
			}

			PluginManager manager = this.pluginManager;
			Context appContext = this.initCallback.appContext;
			manager.defaultPlugin.installed = manager.parsePlugin(appContext, manager.defaultPlugin);
			manager.backupPlugin.installed = manager.parsePlugin(appContext, manager.backupPlugin);
			manager.mergedPlugin.installed = manager.parsePlugin(appContext, manager.mergedPlugin);
			new StringBuilder("parse OK, ").append(manager.defaultPlugin.toString());
			new StringBuilder("parse OK, ").append(manager.backupPlugin.toString());
			new StringBuilder("parse OK, ").append(manager.mergedPlugin.toString());
			// Replace the installed plugin with the embedded one when it has the same name but another version.
			if (manager.mergedPlugin.installed && manager.defaultPlugin.name.equals(manager.mergedPlugin.name)) {
				if (manager.defaultPlugin.installed) {
					if (manager.defaultPlugin.cVersion != manager.mergedPlugin.cVersion
							|| manager.defaultPlugin.javaVersion != manager.mergedPlugin.javaVersion) {
						manager.defaultPlugin = manager.mergedPlugin.copyTo(manager.defaultPlugin);
						if (manager.defaultPlugin.cVersion != manager.backupPlugin.cVersion
								|| manager.defaultPlugin.javaVersion != manager.backupPlugin.javaVersion) {
							manager.backupPlugin = manager.defaultPlugin.copyTo(manager.backupPlugin);
						}
					}
				} else {
					manager.defaultPlugin = manager.mergedPlugin.copyTo(manager.defaultPlugin);
				}
			}

			Plugin current = null;
			boolean recover = true;
			if (this.pluginManager.defaultPlugin.installed) {
				recover = false;
				current = this.pluginManager.defaultPlugin;
			} else if (this.pluginManager.backupPlugin.installed) {
				recover = false;
				current = this.pluginManager.backupPlugin;
			}

			boolean succ = false;
			if (current != null) {
				succ = this.pluginManager.loadDex(current);
				if (!succ && this.pluginManager.backupPlugin.installed) {
					succ = this.pluginManager.loadDex(this.pluginManager.backupPlugin);
				}
			}

			if (recover || this.pluginManager.isInitialized()) {
				current = this.pluginManager.fetchPlugin();
			}
			if (!succ)
				succ = this.pluginManager.loadDex(current);

			LogS.logInfo(succ ? ErrorCodes.CODE_10002 : ErrorCodes.CODE_NEG_10005);
			return succ;
		} catch (Exception e) {
		}
		return false;
	}

	private boolean checkEnvironment() {
		try {
			if (this.initCallback == null) {
				ErrorReporter.report(-100301, "no invoke initialization function.");
			}
			if (Build.VERSION.SDK_INT < 14) {
				ErrorReporter.report(-100342, "sdk version must be greater than or equal to 14");
			}
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	public final LoaderThread setCallback(RiskStubApi initCallback) {
		this.initCallback = initCallback;
		return this;
	}

	@Override
	public final void run() {
		// The thread body is implemented in native code.
		JniLib1582703099.cV(this, 68);
	}
}
