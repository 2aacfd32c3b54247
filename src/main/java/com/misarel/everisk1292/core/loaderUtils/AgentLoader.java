package com.misarel.everisk1292.core.loaderUtils;

import android.content.Context;

import com.misarel.everisk1292.util.PluginClassName;

import dalvik.system.DexClassLoader;

/**
 * Starts the downloaded plugin: loads its native library, then its agent class from the plugin dex,
 * whose static initialisation starts the agent.
 */
public class AgentLoader {

    public static void loadAgent(DexClassLoader dexLoader, Context context, String soPath) throws ClassNotFoundException {
        System.load(soPath);
        Class.forName(PluginClassName.NAME, true, dexLoader);
    }
}
