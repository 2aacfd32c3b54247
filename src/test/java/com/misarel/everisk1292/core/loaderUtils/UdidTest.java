package com.misarel.everisk1292.core.loaderUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import com.misarel.everisk1292.RiskTestBase;
import com.misarel.everisk1292.core.RiskStubAPI;
import com.misarel.everisk1292.core.crypt.BaseEncrypt;

import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

/**
 * The device UDID. Shared storage stays unmounted here (Robolectric's default), so the SDK
 * writes only into folders that are already there: the test makes {external}/android/everisk.
 */
public class UdidTest extends RiskTestBase {
    private File everisk;

    @Before
    public void device() throws Exception {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        everisk = new File(Environment.getExternalStorageDirectory(), "android/everisk");
        everisk.mkdirs();
        loaderStarted();
    }

    private static String udid() throws Exception {
        return Udid.toJson().getString("UDID");
    }

    private String read(String name) throws Exception {
        return new String(Files.readAllBytes(new File(everisk, name).toPath()), StandardCharsets.UTF_8);
    }

    /** The name-UUID of model-brand-android_id-mac-serial (no MAC from Android 10 on), saved encrypted. */
    @Test
    public void udidIsTheNameUuidOfTheDeviceFieldsAndIsSavedEncrypted() throws Exception {
        // the public call is native
        assertNull(RiskStubAPI.getEveriskUdid());
        String raw = Build.MODEL + "-" + Build.BRAND + "-a1b2c3d4--" + Build.SERIAL;
        String id = udid();
        assertEquals(UUID.nameUUIDFromBytes(raw.getBytes()).toString(), id);
        assertEquals("construction", Udid.s_udidType);
        String copy = read(".d00");
        assertNotEquals(id, copy);
        assertEquals(id, BaseEncrypt.myInstance().decrypt(copy));
    }

    /** The id is cached, the same device fields give it again, an encrypted ".e00" copy is read back. */
    @Test
    public void udidIsStableCachedAndReadBackFromItsCopy() throws Exception {
        String id = udid();
        String other = UUID.randomUUID().toString();
        Files.write(new File(everisk, ".e00").toPath(), BaseEncrypt.myInstance().encrypt(other).getBytes());
        // cached: the copy is not read while the process holds an id
        assertEquals(id, udid());
        forgetUdid();
        assertEquals(other, udid());
        assertEquals("file_v3", Udid.s_udidType);
        // the first ".d00" written stays
        assertEquals(id, BaseEncrypt.myInstance().decrypt(read(".d00")));
        // a copy that does not decrypt is passed over: the device fields give the same id again
        Files.write(new File(everisk, ".e00").toPath(), "not encrypted".getBytes());
        forgetUdid();
        assertEquals(id, udid());
    }
}
