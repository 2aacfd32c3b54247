package com.misarel.everisk1292.core.loader;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.misarel.andJni.JniLib1582703099;
import com.misarel.everisk1292.core.agent.Conf;
import com.misarel.everisk1292.core.crypt.Cipher2;
import com.misarel.everisk1292.core.gateway.CustomProtocolGateWay;
import com.misarel.everisk1292.core.gateway.PluginUpdater;
import com.misarel.everisk1292.core.loaderUtils.AgentLoader;
import com.misarel.everisk1292.core.loaderUtils.ErrorReporter;
import com.misarel.everisk1292.core.loaderUtils.LogS;
import com.misarel.everisk1292.core.loaderUtils.ZipFileHolder;

import dalvik.system.DexClassLoader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

import org.json.JSONObject;

public class PluginManager {
    private static int retryStep = 10;
    private static int maxRetryWait = 900;

    public static final String LOADER_SO_NAME = "libLoaderRiskStub" + Conf.getAppKey() + ".so";
    public static final String CONFIGURE_KEY = "configure" + Conf.getAppKey();
    private static final String HIDDEN_DIR_NAME = ".RiskStub" + Conf.getAppKey();

    public Plugin defaultPlugin = new Plugin("A");
    public Plugin backupPlugin = new Plugin("B");
    public Plugin mergedPlugin = new Plugin("C");
    public SharedPreferences prefs = null;
    public final String DB_NAME = "loader_db" + Conf.getAppKey();

    public Cipher2 cryptor = null;
    private static PluginManager instance;
    public boolean updateEnabled = true;
    public DexClassLoader dexLoader = null;


    private Context appContext;

    private String getLoaderDir() {
        return (String) JniLib1582703099.cL(this,64);
    }

    private PluginManager() {
        this.appContext = RiskStubApi.getInstance().appContext;
        this.prefs = appContext.getSharedPreferences(DB_NAME, 0);
    }

    final boolean parsePlugin(final Context context, final Plugin plugin) {
        return JniLib1582703099.cZ(this,context,plugin,62);
    }

    private static boolean isCacheValid(final Plugin plugin) {
        return JniLib1582703099.cZ(plugin,63);
    }

    private Object getClassLoader() {
        return this.dexLoader;
    }

    public static synchronized PluginManager myInstance() {
        return (PluginManager)JniLib1582703099.cL(65);
    }

    public final JSONObject parseConfig(final Plugin plugin, final String s) {
        return (JSONObject)JniLib1582703099.cL(this,plugin,s,59);
    }

    public final boolean isInitialized() {
        return JniLib1582703099.cZ(this,60);
    }

    public final boolean init(final Context context, final Plugin plugin) {
        try {
            final String string = context.getDir("RiskStub" + Conf.getAppKey(), 0).getParentFile() + File.separator;
            final String pluginHomeDir = string + PluginManager.HIDDEN_DIR_NAME;
            Plugin.PLUGIN_HOME_DIR = pluginHomeDir;
            final File file = new File(pluginHomeDir);
            if (!file.exists()) {
                if (!file.mkdir()) {
                    ErrorReporter.report(-100412, "creating folder is failure:[" + pluginHomeDir + "].");
                }
            }
            plugin.dexCachePath = pluginHomeDir + File.separator + plugin.name + File.separator + Plugin.DEX_FILE_NAME;
            plugin.soCachePath = pluginHomeDir + File.separator + plugin.name + File.separator + Plugin.SO_FILE_NAME;
            plugin.cpuAbi = this.resolveCpuAbi(new File(string + "lib").getAbsolutePath());
            plugin.installed = this.parsePlugin(context, plugin);
            if (plugin.sourceType == 0 || plugin.sourceType == 2 || plugin.sourceType == 3) {
                InputStream stream = null;
                try {
                    try {
                        if (plugin.builtinDex) {
                            stream = context.getApplicationContext().getAssets().open(Plugin.DEX_FILE_NAME);
                            ErrorReporter.writeToFile(stream, plugin.dexCachePath);
                        }
                        if (plugin.builtinSo) {
                            stream = context.getApplicationContext().getAssets().open(plugin.cpuAbi + File.separator + Plugin.SO_FILE_NAME);
                            ErrorReporter.writeToFile(stream, plugin.soCachePath);
                        }
                    } catch (IOException ex) {
                        ErrorReporter.report(-100404, "get builtin plugin failure:" + LogS.stackTraceToString(ex));
                    }
                } finally {
                    if (stream != null) {
                        stream.close();
                    }
                }
            }
            return plugin.isReady();
        } catch (Exception ex2) {
            return false;
        }
    }

    public final boolean loadDex(final Plugin plugin) {
        final StringBuilder sb = new StringBuilder("load before loadPlugin info -->");
        sb.append(plugin);
        try {
            for (int i = 0; i < plugin.businessUrls.size(); ++i) {
                Conf.businessURL.add((String)plugin.businessUrls.get(i));
            }
            final String parent = new File(plugin.dexCachePath).getParentFile().getParent();
            final ClassLoader classLoader = PluginManager.class.getClassLoader();
            this.dexLoader = new DexClassLoader(plugin.dexCachePath, parent, null, classLoader);
            AgentLoader.loadAgent(this.dexLoader,RiskStubApi.getInstance().appContext,plugin.soCachePath);
            plugin.loaded = true;
            final StringBuilder sb2 = new StringBuilder("====loader after plugin info -->  ");
            sb2.append(plugin.toString());
            return true;
        }
        catch (Exception ex) {
            return false;
        }
        catch (UnsatisfiedLinkError unsatisfiedLinkError) {
            return false;
        }
    }

    public final boolean isUpdateAllowed(final JSONObject jsonObject) {
        return JniLib1582703099.cZ(this,jsonObject,61);
    }

    public final Plugin fetchPlugin() {
        this.mergedPlugin.downloadUrls.clear();
        final Iterator<String> iterator = Conf.urlList.iterator();
        while (iterator.hasNext()) {
            this.mergedPlugin.downloadUrls.add((String) iterator.next());
        }
        if (this.defaultPlugin.downloadUrls != null && this.defaultPlugin.downloadUrls.size() > 0) {
            final Iterator<String> iterator2 = this.defaultPlugin.downloadUrls.iterator();
            while (iterator2.hasNext()) {
                this.mergedPlugin.downloadUrls.add((String) iterator2.next());
            }
        }
        this.mergedPlugin.businessUrls.clear();
        final Iterator<String> iterator3 = Conf.businessURL.iterator();
        while (iterator3.hasNext()) {
            this.mergedPlugin.businessUrls.add((String) iterator3.next());
        }
        if (this.defaultPlugin.businessUrls != null && this.defaultPlugin.businessUrls.size() > 0) {
            final Iterator<String> iterator4 = this.defaultPlugin.businessUrls.iterator();
            while (iterator4.hasNext()) {
                this.mergedPlugin.businessUrls.add((String) iterator4.next());
            }
        }
        final Plugin mergedPlugin = this.mergedPlugin;
        final String[] split = Conf.getServerUrl().split(";");
        if (split.length > 0) {
            for (final String s : split) {
                mergedPlugin.downloadUrls.add(s);
            }
        }
        int n = 0;
        while (true) {
            n += PluginManager.retryStep;
            if (n > PluginManager.maxRetryWait) {
                n = PluginManager.maxRetryWait;
            }
            if (n > PluginManager.retryStep) {
                final StringBuilder sb = new StringBuilder("network not connect. waitTime:");
                sb.append(n);
                sb.append("second.");
            }
            if ((CustomProtocolGateWay.isUsed() ? new CustomProtocolGateWay().updatePlugin(mergedPlugin) : new PluginUpdater().updatePlugin(mergedPlugin))) {
                return mergedPlugin;
            }
            ErrorReporter.sleepSeconds(n);
        }
    }
    private String resolveCpuAbi(String absolutePath) {
        String cpuAbi = "armeabi";
        String s = Build.CPU_ABI;
        File file2 = null;
        try {
            final StringBuilder sb = new StringBuilder("home:[");
            sb.append(absolutePath);
            sb.append("] mobile phone default CPU_ABI:");
            sb.append(s);
            final File file = new File(absolutePath);
            if (!file.exists()) {
                final StringBuilder sb2 = new StringBuilder("location:[");
                sb2.append(absolutePath);
                sb2.append("] is not exist.");
                // look up the loaded libLoaderRiskStub.so or libRiskStub.so in the process memory map.
                try {
                    final BufferedReader bufferedReader = new BufferedReader(new FileReader(new File("/proc/" + android.os.Process.myPid() + "/maps")));
                    String line;
                    do {
                        line = bufferedReader.readLine();
                    } while (line != null && !line.contains(PluginManager.LOADER_SO_NAME) && !line.contains(Plugin.SO_FILE_NAME));
                    bufferedReader.close();
                    final String[] split = line.split(" ");
                    file2 = new File(split[split.length - 1]);
                }
                catch (Exception ex2) {
                    final StringBuilder sb3 = new StringBuilder("read maps file failure,stack:[");
                    sb3.append(ex2.getMessage());
                    sb3.append("]");
                    ErrorReporter.report(5, sb3.toString());
                    file2 = null;
                }
            }
            else {
                file2 = new File(absolutePath + File.separator + PluginManager.LOADER_SO_NAME);
                if (!file2.exists()) {
                    file2 = new File(absolutePath + File.separator + Plugin.SO_FILE_NAME);
                    if (!file2.exists()) {
                        // if libLoaderRiskStub.so and libRiskStub.so both are not exist, take any .so in the location.
                        final File[] files = file.listFiles();
                        for (int n = 0; n < files.length; ++n) {
                            if (files[n].getName().endsWith(".so")) {
                                file2 = new File(files[n].getPath());
                                break;
                            }
                        }
                    }
                }
            }
            if (!file2.exists()) {
                return s;
            }
            final ZipFileHolder zipFileHolder = new ZipFileHolder(file2);
            switch (zipFileHolder.getZipReader().getMachine()) {
                case 3: {
                    s = "x86";
                    break;
                }
                case 8: {
                    if (zipFileHolder.getZipReader().is64Bit()) {
                        s = "mips64";
                    } else {
                        s = "mips";
                    }
                    break;
                }
                case 62: {
                    s = "x86_64";
                    break;
                }
                case 183: {
                    s = "arm64-v8a";
                    break;
                }
            }
            zipFileHolder.close();
            if (!s.equals("armeabi") && !s.equals("armeabi-v7a")) {
                cpuAbi = s;
            } else {
                // use armeabi-v7a only when the assets ship libRiskStub.so for it.
                try {
                    final String[] list = this.appContext.getApplicationContext().getAssets().list("armeabi-v7a");
                    for (int length = list.length, i = 0; i < length; ++i) {
                        if (list[i].equals("libRiskStub.so")) {
                            cpuAbi = "armeabi-v7a";
                            break;
                        }
                    }
                } catch (Exception ex3) {
                    final StringBuilder sb4 = new StringBuilder("default CPU_ABI:[");
                    sb4.append(cpuAbi);
                    sb4.append("].");
                    return cpuAbi;
                }
            }
        } catch (Exception ex) {
            cpuAbi = s;
            final StringBuilder sb5 = new StringBuilder("default CPU_ABI:[");
            sb5.append(cpuAbi);
            sb5.append("].");
            return cpuAbi;
        }
        final StringBuilder sb6 = new StringBuilder("[");
        sb6.append(file2.getAbsolutePath());
        sb6.append("] CPU_ABI:[");
        sb6.append(cpuAbi);
        sb6.append("]");
        return cpuAbi;
    }
}
