/*
 * Produces one device identifier as a UUID string and persists it so that later calls return the
 * same value. generateUdid checks, in order, the in-memory uuid, loadUdidFromCache and the files
 * read by loadUdidFileV3. Only when all of these come up empty does it derive a name-based UUID
 * from model, brand, Android ID, a MAC-like value and serial. A file-loaded or newly built id is
 * then handed to saveUdidToNative and written as encrypted .d00 files by createUdidFile. toJson is
 * the public wrapper that waits for the loader and returns the id under the UDID key.
 */
package com.misarel.everisk1292.core.loaderUtils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;

import com.misarel.andJni.JniLib1582703099;
import com.misarel.everisk1292.core.Type;
import com.misarel.everisk1292.core.crypt.BaseEncrypt;
import com.misarel.everisk1292.core.loader.LoaderThread;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.NetworkInterface;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class Udid {
    private static Udid instance = null;
    private static Context context = null;
    /**
     * Returned unchanged by generateUdid while context is null.
     */
    public static String udid = "";
    /**
     * Memoised result; once it is set, generateUdid returns it without touching the cache, the
     * files or any hardware values.
     */
    private static UUID uuid = null;
    /**
     * Set to "file_v3" when the id came from loadUdidFileV3 and to "construction" when it was
     * built from device values; the cache path leaves it as it was.
     */
    public static String s_udidType = "";

    private Udid() {
    }

    public static JSONObject toJson() {
        JSONObject json = new JSONObject();
        // wait until the loader has finished initialising
        while (!LoaderThread.initialized) {
            // The loop has no timeout, so if LoaderThread.initialized never turns true, toJson
            // never returns.
            ErrorReporter.pause(1);
        }
        try {
            json.put(Type.UDID.toString(), generateUdid());
        } catch (JSONException e) {
            // A JSONException leaves the object without the UDID entry, so the caller gets an
            // object without the id.
            new StringBuilder("customGetUdid JSONException ").append(e.toString());
        }
        return json;
    }

    /**
     * generateUdid returns early while the context field is null, so an id is derived only once a
     * context is in place.
     */
    public static void setContext(Context context) {
        JniLib1582703099.cV(context, 78);
    }

    protected static void saveUdidToCache(String str) {
        JniLib1582703099.cV(str, 79);
    }

    private static String loadNativeUdid() {
        return (String) JniLib1582703099.cL(80);
    }

    private static void saveUdidToNative(String str) {
        JniLib1582703099.cV(str, 81);
    }

    private static String getWifiMacAddress() {
        String str = null;
        try {
            // Reads the system property wifi.interface through reflection on
            // android.os.SystemProperties; any failure there, a null name or a missing interface
            // ends in null.
            String interfaceName = (String) Class.forName("android.os.SystemProperties").getDeclaredMethod("get", new Class[]{String.class}).invoke(null, new Object[]{"wifi.interface"});
            NetworkInterface byName = NetworkInterface.getByName(interfaceName);
            if (byName == null) {
                return null;
            }
            byte[] hardwareAddress = byName.getHardwareAddress();
            if (!(hardwareAddress == null || hardwareAddress.length == 0)) {
                StringBuilder stringBuilder = new StringBuilder();
                for (byte b : hardwareAddress) {
                    // Each byte becomes two upper-case hex digits plus a colon, e.g. bytes 0A 1B
                    // become "0A:1B:" before the trailing colon is removed.
                    stringBuilder.append(String.format("%02X:", new Object[]{Byte.valueOf(b)}));
                }
                if (stringBuilder.length() > 0) {
                    stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                }
                String mac = stringBuilder.toString();
                if (!(TextUtils.isEmpty(mac) || mac.length() == 0)) {
                    str = mac;
                }
            }
        } catch (Exception e) {
        }
        return str;
    }

    // Writes the encrypted UDID as ".d00" into every candidate directory that does not have one yet.
    protected static void createUdidFile(String str) {
        // Encrypted once up front, so every directory receives the same content.
        String encrypt = BaseEncrypt.myInstance().encrypt(str);
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(Environment.getExternalStorageDirectory().getAbsolutePath() + "/android/everisk");
        arrayList.add("/sdcard/app");
        arrayList.add("/sdcard/Android/data");
        arrayList.add("/sdcard/data");
        arrayList.add("/sdcard");
        FileOutputStream fileOutputStream = null;
        Iterator<String> it = arrayList.iterator();
        while (it.hasNext()) {
            String dir = it.next();
            try {
                // The directory is created or checked only when external storage reports mounted;
                // otherwise the write is attempted directly and any failure lands in the catch
                // blocks.
                if (Environment.getExternalStorageState().equals("mounted")) {
                    File file = new File(dir);
                    if (!file.exists()) {
                        if (!file.mkdirs()) {
                            continue;
                        }
                    } else if (!file.isDirectory()) {
                        continue;
                    }
                }
                // An existing .d00 is never overwritten, so a directory keeps the first id written
                // there.
                if (new File(dir + "/.d00").exists()) {
                    continue;
                }
                fileOutputStream = new FileOutputStream(dir + "/.d00");
                // getBytes uses the platform default charset.
                fileOutputStream.write(encrypt.getBytes());
            } catch (FileNotFoundException e) {
            } catch (IOException e) {
            } catch (Exception e) {
                // failures only skip this directory
            } finally {
                // Runs after every directory, including skipped ones, so the stream from a write
                // is closed before the next directory is tried.
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
    }

    /**
     * Synchronized so that concurrent callers cannot each build and persist a different id.
     * Sources are tried in a fixed order: the memoised uuid, loadUdidFromCache, loadUdidFileV3,
     * then device values. The first two return early, while the file path, the constructed path
     * and the catch fallback all reach the persistence calls at the end.
     */
    private static synchronized String generateUdid() {
        SecureRandom random = new SecureRandom();
        random.setSeed(System.currentTimeMillis());
        String mac = null;
        String model = null;
        String brand = null;
        String serial = null;
        String androidId = null;
        String raw;
        try {
            if (context == null) {
                return udid;
            }
            if (uuid != null) {
                return uuid.toString();
            }
            // A cached value must be in UUID text form; otherwise UUID.fromString throws
            // IllegalArgumentException and the catch block builds an id from device values that
            // are all still null.
            String cached = loadUdidFromCache();
            if (cached != null && cached.length() > 0) {
                uuid = UUID.fromString(cached);
                new StringBuilder("getUniqueID id = ").append(uuid.toString()).append(",length = ").append(uuid.toString().length()).append(" getUniqueID s_udidType = ").append(s_udidType);
                return uuid.toString();
            }
            // File content is parsed the same way, so a file holding non-UUID text also falls
            // through to the catch fallback.
            String fileUdid = loadUdidFileV3();
            if (!TextUtils.isEmpty(fileUdid)) {
                uuid = UUID.fromString(fileUdid);
                s_udidType = "file_v3";
                raw = cached;
                new StringBuilder("=================UDID:[").append(cached).append("], type:[").append(s_udidType).append("], udid:[").append(uuid.toString()).append("]");
            } else {
                model = Build.MODEL;
                brand = Build.BRAND;
                serial = Build.SERIAL;
                // Reads the Android ID setting through the context's ContentResolver.
                androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
                // On restricted SDK levels the MAC slot stays empty; otherwise it falls back from
                // the Wi-Fi address to loadNativeUdid and finally to a random int, so an
                // unrestricted device always gets a non-empty value there.
                if (!isRestrictedSdk()) {
                    mac = getWifiMacAddress();
                    if (TextUtils.isEmpty(mac)) {
                        mac = loadNativeUdid();
                    }
                    if (TextUtils.isEmpty(mac)) {
                        mac = String.valueOf(random.nextInt());
                    }
                } else {
                    mac = "";
                }
                // Joins five values with hyphens, e.g. model M, brand B, id A, mac 0A:1B and
                // serial S give "M-B-A-0A:1B-S". nameUUIDFromBytes turns these bytes into an
                // MD5-based version 3 UUID, so equal inputs always yield the same id.
                raw = String.format("%s-%s-%s-%s-%s", new Object[]{model, brand, androidId, mac, serial});
                uuid = UUID.nameUUIDFromBytes(raw.getBytes());
                s_udidType = "construction";
                String.format("=================UDID:[%s], udid:[%s]", raw, uuid.toString());
            }
        } catch (Exception e) {
            // build the id from whatever device values were read before the failure
            if (!isRestrictedSdk()) {
                if (TextUtils.isEmpty(mac)) {
                    mac = String.valueOf(random.nextInt());
                }
            } else {
                mac = "";
            }
            // Uses the same hyphen layout as the normal path, but through plain concatenation, so
            // any value not yet read appears as the text null.
            raw = model + "-" + brand + "-" + androidId + "-" + mac + "-" + serial;
            uuid = UUID.nameUUIDFromBytes(raw.getBytes());
            s_udidType = "construction";
        }
        new StringBuilder("=================UDID:[").append(raw).append("], udid:[").append(uuid.toString()).append("]");
        // These calls sit outside the try, so an exception from them reaches the caller even
        // though uuid is already memoised.
        saveUdidToNative(uuid.toString());
        createUdidFile(uuid.toString());
        return uuid.toString();
    }

    // true on API 28 preview builds and on API 29 and later
    private static boolean isRestrictedSdk() {
        // For example, SDK_INT 28 with PREVIEW_SDK_INT 1 is restricted, 28 with 0 is not, and 27
        // never is.
        boolean restricted = Build.VERSION.SDK_INT == 28 ? getPreviewSdkInt() > 0 : Build.VERSION.SDK_INT >= 29;
        return restricted;
    }

    private static int getPreviewSdkInt() {
        // PREVIEW_SDK_INT exists only from API 23; the catch also turns a missing field on an
        // unusual build into 0.
        if (Build.VERSION.SDK_INT >= 23) {
            try {
                return Build.VERSION.PREVIEW_SDK_INT;
            } catch (Throwable e) {
                return 0;
            }
        }
        return 0;
    }

    private static String loadNativeUdidV2() {
        return (String) JniLib1582703099.cL(82);
    }

    public static String getUniqueID() {
        return (String) JniLib1582703099.cL(83);
    }

    /**
     * Reads the first of five .d00 paths that opens and decodes it with BaseEncrypt; a failure
     * while reading or decoding moves on to the next path, and null means none could be opened.
     */
    private static String loadUdidFile() {
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(Environment.getExternalStorageDirectory().getAbsolutePath() + "/android/everisk/.d00");
        arrayList.add("/sdcard/app/.d00");
        arrayList.add("/sdcard/Android/data/.d00");
        arrayList.add("/sdcard/data/.d00");
        arrayList.add("/sdcard/.d00");
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        FileInputStream fileInputStream = null;
        try {
            Iterator<String> it = arrayList.iterator();
            while (it.hasNext()) {
                String path = it.next();
                try {
                    fileInputStream = new FileInputStream(new File(path));
                } catch (Exception e) {
                    continue;
                }
                try {
                    byte[] buffer = new byte[1024];
                    while (true) {
                        int read = fileInputStream.read(buffer, 0, 1024);
                        if (read == -1) {
                            break;
                        }
                        byteArrayOutputStream.write(buffer, 0, read);
                    }
                    fileInputStream.close();
                    new StringBuilder("LoadUdidFile data = ").append(byteArrayOutputStream.toString());
                    return byteArrayOutputStream.toString("utf-8") != null
                            ? BaseEncrypt.myInstance().decrypt(byteArrayOutputStream.toString("utf-8"))
                            : "";
                } catch (Exception e) {
                    // try the next candidate file
                }
            }
            return null;
        } finally {
            try {
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
                byteArrayOutputStream.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Tries a plain-text d00 in the app folder first, then four encrypted .e00 paths, and returns
     * the first content that reads and decodes; it returns null when none does.
     */
    private static String loadUdidFileV3() {
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(Environment.getExternalStorageDirectory().getAbsolutePath() + "/android/everisk/d00");
        arrayList.add(Environment.getExternalStorageDirectory().getAbsolutePath() + "/android/everisk/.e00");
        arrayList.add("/sdcard/app/.e00");
        arrayList.add("/sdcard/Android/data/.e00");
        arrayList.add("/sdcard/data/.e00");
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        FileInputStream fileInputStream = null;
        try {
            Iterator<String> it = arrayList.iterator();
            while (it.hasNext()) {
                String path = it.next();
                try {
                    fileInputStream = new FileInputStream(new File(path));
                } catch (Exception e) {
                    continue;
                }
                try {
                    byte[] buffer = new byte[1024];
                    while (true) {
                        int read = fileInputStream.read(buffer, 0, 1024);
                        if (read == -1) {
                            break;
                        }
                        byteArrayOutputStream.write(buffer, 0, read);
                    }
                    fileInputStream.close();
                    new StringBuilder(" loadUdidFileV3 data = ").append(byteArrayOutputStream.toString());
                    // ".e00" files hold encrypted content, the others plain text
                    if (byteArrayOutputStream.toString() != null && path.endsWith("/.e00")) {
                        // AesCipher.init2 receives the static context before each decrypt.
                        AesCipher.init2(context);
                        return AesCipher.getInstance().decrypt(byteArrayOutputStream.toString());
                    }
                    return byteArrayOutputStream.toString();
                } catch (Exception e) {
                    // try the next candidate file
                    byteArrayOutputStream.reset();
                }
            }
            return null;
        } finally {
            try {
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
                byteArrayOutputStream.close();
            } catch (Exception e) {
            }
        }
    }

    protected static String loadUdidFromCache() {
        return (String) JniLib1582703099.cL(84);
    }
}
