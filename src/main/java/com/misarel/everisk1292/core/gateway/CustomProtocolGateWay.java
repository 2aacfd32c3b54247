package com.misarel.everisk1292.core.gateway;

import com.misarel.andJni.JniLib1582703099;
import com.misarel.everisk1292.core.loader.Plugin;

import java.util.HashSet;
import java.util.Set;

public class CustomProtocolGateWay extends PluginUpdater {
    private static Set supportedProtocols = new HashSet<String>() {{
        add("CCB");
    }};
    private static Set knownProtocols = new HashSet<String>() {{
        add("CCB");
    }};

    public static boolean isProtocolEnabled() {
        return JniLib1582703099.cZ(48);
    }

    public static boolean isUsed() {
        return JniLib1582703099.cZ(49);
    }

    @Override
    public final boolean updatePlugin(final Plugin plugin) {
        return true;
    }
}
