package com.misarel.everisk1292.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.misarel.everisk1292.RiskTestBase;
import com.misarel.everisk1292.core.RiskStubAPI;
import com.misarel.everisk1292.core.agent.Conf;
import com.misarel.everisk1292.core.loader.Plugin;

import org.json.JSONObject;
import org.junit.Test;

/** The util package's bridge to the agent (by reflection on core.agent.Conf and its neighbours) and its cache. */
public class AgentReflectBridgeTest extends RiskTestBase {

    /** The bridge reads the loader's configuration; the cache keeps values encrypted and reads them back. */
    @Test
    public void bridgeReadsTheAgentAndTheCacheReadsBack() throws Exception {
        loaderStarted();
        RiskStubAPI.setEveriskBusinessURL(new String[]{"https://risk.example/biz"});
        assertSame(Conf.businessURL, AgentReflectBridge.getBusinessURLs());
        assertEquals("", AgentReflectBridge.getAgentId());
        assertSame(RiskStubAPI.registerListener, AgentReflectBridge.getRegisterListeners());
        assertEquals(Plugin.PLUGIN_HOME_DIR, AgentReflectBridge.getPluginHomeDir());
        // native: the SDK version and the network type
        assertNull(AgentReflectBridge.getVersion());
        assertEquals("N/A", AgentReflectBridge.getNetworkTypeName(app));
        String sealed = AgentReflectBridge.encrypt("abc");
        assertNotEquals("abc", sealed);
        assertEquals("abc", AgentReflectBridge.decrypt(sealed));

        PrefsCache.putLong("n10.count", 42L);
        PrefsCache.putJson("n10.json", new JSONObject().put("k", "v"));
        assertEquals(42L, PrefsCache.getLong("n10.count", 0L));
        assertEquals("v", PrefsCache.getJson("n10.json", null).getString("k"));
    }

    /** A value that does not parse gives the default and is removed from the cache. */
    @Test
    public void cacheRemovesAValueThatDoesNotParse() throws Exception {
        loaderStarted();
        PrefsCache.putString("bad.long", "12a");
        assertEquals(7L, PrefsCache.getLong("bad.long", 7L));
        assertNull(PrefsCache.getString("bad.long"));
        PrefsCache.putString("bad.json", "{not json");
        JSONObject fallback = new JSONObject();
        assertSame(fallback, PrefsCache.getJson("bad.json", fallback));
        assertNull(PrefsCache.getString("bad.json"));
    }
}
