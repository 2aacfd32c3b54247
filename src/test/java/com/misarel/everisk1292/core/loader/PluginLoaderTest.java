package com.misarel.everisk1292.core.loader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.misarel.everisk1292.RiskTestBase;
import com.misarel.everisk1292.core.RiskStubAPI;
import com.misarel.everisk1292.core.agent.Conf;
import com.misarel.everisk1292.core.gateway.PluginUpdater;
import com.misarel.everisk1292.core.loaderUtils.EndianRandomAccessFile;
import com.misarel.everisk1292.core.loaderUtils.ZipFileHolder;

import org.junit.Test;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.nio.file.Files;

/** The plugin's home, its CPU ABI read off the app's native library, and an update with no server. */
public class PluginLoaderTest extends RiskTestBase {

    /** The start of an ELF header: class (1 = 32, 2 = 64 bit), data (1 = little, 2 = big endian), e_type, e_machine. */
    private static byte[] elf(int elfClass, int data, int machineHigh, int machineLow) {
        return new byte[]{0x7f, 'E', 'L', 'F', (byte) elfClass, (byte) data, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                3, 0, (byte) machineHigh, (byte) machineLow};
    }

    /** Init makes the hidden plugin home and picks arm64-v8a off the app's lib; no configuration comes back. */
    @Test
    public void pluginHomeAndAbiAreSetUpAndTheUpdateGetsNoConfiguration() throws Exception {
        loaderStarted();
        File dataDir = app.getDir("RiskStub", 0).getParentFile();
        new File(dataDir, "lib").mkdirs();
        // little endian: e_machine 183 (aarch64) stored low byte first
        Files.write(new File(dataDir, "lib/libRiskStub.so").toPath(), elf(2, 1, 183, 0));
        // the manager's instance is handed out by the native library; its constructor is the SDK's
        Constructor<PluginManager> c = PluginManager.class.getDeclaredConstructor();
        c.setAccessible(true);
        PluginManager manager = c.newInstance();
        Plugin plugin = manager.defaultPlugin;
        // not ready: the checks of the plugin's files are native
        assertFalse(manager.init(app, plugin));
        String home = dataDir + File.separator + ".RiskStub";
        assertEquals(home, Plugin.PLUGIN_HOME_DIR);
        assertTrue(new File(home).isDirectory());
        assertEquals(home + "/A/RiskStub.dex", plugin.dexCachePath);
        assertEquals("arm64-v8a", plugin.cpuAbi);

        RiskStubAPI.setEveriskPluginURL(new String[]{"https://risk.example"});
        plugin.downloadUrls.addAll(Conf.urlList);
        // the request goes through HttpComm, which the native library hands out: no configuration comes back
        assertFalse(new PluginUpdater().updatePlugin(plugin));
        assertFalse(new File(plugin.dexCachePath).exists());
        assertNull(manager.prefs.getString(PluginManager.CONFIGURE_KEY + "_A", null));
    }

    /** The endian reads: a set flag reverses what is read; the ELF header sets it from its data byte. */
    @Test
    public void endianReads() throws Exception {
        File file = File.createTempFile("endian", ".bin");
        file.deleteOnExit();
        Files.write(file.toPath(), new byte[]{1, 0, 0, 0, 0, 0, 0, 0});
        try (EndianRandomAccessFile in = new EndianRandomAccessFile(file, "r")) {
            in.setBigEndian(true);
            assertEquals(1L, in.readLongOrdered());
            in.seek(0);
            in.setBigEndian(false);
            assertEquals(0x0100000000000000L, in.readLongOrdered());
            in.seek(0);
            in.setBigEndian(true);
            byte[] three = new byte[3];
            in.readOrderedBytes(three);
            assertArrayEquals(new byte[]{0, 0, 1}, three);
        }
        // big endian 32-bit mips: e_machine 8 stored high byte first
        Files.write(file.toPath(), elf(1, 2, 0, 8));
        ZipFileHolder holder = new ZipFileHolder(file);
        assertEquals(8, holder.getZipReader().getMachine());
        assertFalse(holder.getZipReader().is64Bit());
        Files.write(file.toPath(), new byte[32]);
        try {
            new ZipFileHolder(file);
            fail("not an ELF file");
        } catch (IOException expected) {
        }
    }
}
