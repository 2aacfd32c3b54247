package com.misarel.everisk1292.util;

import android.content.Context;

import com.misarel.everisk1292.checkers.CheckerMsg;
import com.misarel.everisk1292.util.reflect.Reflector;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

// Reaches agent internals by reflection: prefers the named internal class and member
// when present, otherwise falls back to members of com.misarel.everisk1292.core.loaderUtils.a.
public final class AgentReflectBridge {
    /**
     * Shared by encrypt and decrypt and filled by whichever of them first takes the BaseEncrypt
     * path. It is never cleared here, and the null check and assignment run without a lock.
     */
    private static Object cryptInstance = null;

    /**
     * Each getter returns null when neither path works, including when the result cannot be cast
     * to the declared type.
     */
    public static String getAgentId() {
        try {
            if (Reflector.classExists("com.misarel.everisk1292.core.agent.Conf")
                    && Reflector.forName("com.misarel.everisk1292.core.agent.Conf").hasMethod("getAgentId")) {
                return (String) Reflector.forName("com.misarel.everisk1292.core.agent.Conf")
                        .invoke("getAgentId").get();
            }
            return (String) Reflector.forName("com.misarel.everisk1292.core.loaderUtils.a")
                    .invoke("a").get();
        } catch (Exception e) {
            return null;
        }
    }

    public static String getVersion() {
        try {
            if (Reflector.classExists("com.misarel.everisk1292.core.agent.Conf")
                    && Reflector.forName("com.misarel.everisk1292.core.agent.Conf").hasMethod("getVersion")) {
                return (String) Reflector.forName("com.misarel.everisk1292.core.agent.Conf")
                        .invoke("getVersion").get();
            }
            return (String) Reflector.forName("com.misarel.everisk1292.core.loaderUtils.a")
                    .invoke("b").get();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The cast checks only the raw List type. A non-String element would fail later, in the
     * caller, when it is read as a String.
     */
    public static List<String> getBusinessURLs() {
        try {
            if (Reflector.classExists("com.misarel.everisk1292.core.agent.Conf")
                    && Reflector.forName("com.misarel.everisk1292.core.agent.Conf").hasField("businessURL")) {
                // The Conf branch reads a field, while the fallback invokes a method.
                return (List<String>) Reflector.forName("com.misarel.everisk1292.core.agent.Conf")
                        .field("businessURL").get();
            }
            return (List<String>) Reflector.forName("com.misarel.everisk1292.core.loaderUtils.a")
                    .invoke("c").get();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * This is the only synchronized method in the class, so the class lock only serializes
     * concurrent getGKey calls with each other.
     */
    public static synchronized String getGKey() {
        try {
            if (Reflector.classExists("com.misarel.everisk1292.core.agent.Conf")
                    && Reflector.forName("com.misarel.everisk1292.core.agent.Conf").hasMethod("getG_key")) {
                return (String) Reflector.forName("com.misarel.everisk1292.core.agent.Conf")
                        .invoke("getG_key").get();
            }
            return (String) Reflector.forName("com.misarel.everisk1292.core.loaderUtils.a")
                    .invoke("d").get();
        } catch (Exception e) {
            return null;
        }
    }

    public static String getUdid() {
        try {
            if (Reflector.classExists("com.misarel.everisk1292.core.loaderUtils.Udid")
                    && Reflector.forName("com.misarel.everisk1292.core.loaderUtils.Udid").hasField("udid")) {
                return (String) Reflector.forName("com.misarel.everisk1292.core.loaderUtils.Udid")
                        .field("udid").get();
            }
            return (String) Reflector.forName("com.misarel.everisk1292.core.loaderUtils.a")
                    .invoke("e").get();
        } catch (Exception e) {
            return null;
        }
    }

    public static String getUniqueId() {
        try {
            if (Reflector.classExists("com.misarel.everisk1292.core.loaderUtils.Udid")
                    && Reflector.forName("com.misarel.everisk1292.core.loaderUtils.Udid").hasMethod("getUniqueID")) {
                return (String) Reflector.forName("com.misarel.everisk1292.core.loaderUtils.Udid")
                        .invoke("getUniqueID").get();
            }
            return (String) Reflector.forName("com.misarel.everisk1292.core.loaderUtils.a")
                    .invoke("g").get();
        } catch (Exception e) {
            return null;
        }
    }

    public static String getUdidType() {
        try {
            if (Reflector.classExists("com.misarel.everisk1292.core.loaderUtils.Udid")
                    && Reflector.forName("com.misarel.everisk1292.core.loaderUtils.Udid").hasField("s_udidType")) {
                return (String) Reflector.forName("com.misarel.everisk1292.core.loaderUtils.Udid")
                        .field("s_udidType").get();
            }
            return (String) Reflector.forName("com.misarel.everisk1292.core.loaderUtils.a")
                    .invoke("f").get();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Failures are swallowed, so the caller cannot tell whether the file was written.
     */
    public static void createUdidFile(String udid) {
        try {
            if (Reflector.classExists("com.misarel.everisk1292.core.loaderUtils.Udid")
                    && Reflector.forName("com.misarel.everisk1292.core.loaderUtils.Udid").hasMethod("createUdidFile")) {
                Reflector.forName("com.misarel.everisk1292.core.loaderUtils.Udid")
                        .call("createUdidFile", new Object[]{udid});
            } else {
                Reflector.forName("com.misarel.everisk1292.core.loaderUtils.a")
                        .call("h", new Object[]{udid});
            }
        } catch (Exception e) {
        }
    }

    public static String loadUdidFromCache() {
        try {
            if (Reflector.classExists("com.misarel.everisk1292.core.loaderUtils.Udid")
                    && Reflector.forName("com.misarel.everisk1292.core.loaderUtils.Udid").hasMethod("loadUdidFromCache")) {
                return (String) Reflector.forName("com.misarel.everisk1292.core.loaderUtils.Udid")
                        .invoke("loadUdidFromCache").get();
            }
            return (String) Reflector.forName("com.misarel.everisk1292.core.loaderUtils.a")
                    .invoke("i").get();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * resultJson is parsed before onResult is called. Text that is not valid JSON throws inside
     * the try, so the listener is simply not notified.
     */
    public static void notifyResult(Object announcer, Object listener, String resultJson) {
        try {
            Reflector.wrap(announcer)
                    .call("onResult", new Object[]{listener, new JSONObject(resultJson)})
                    .get();
        } catch (Exception e) {
        }
    }

    /**
     * hasMethod is given only a name. The same "post" test therefore guards this three-argument
     * call and the two-argument call in postBytes. A null or non-Boolean result throws, which is
     * caught and reported as false.
     */
    public static boolean sendPost(String url, byte[] body, CheckerMsg checkerMsg) {
        try {
            if (Reflector.classExists("com.misarel.everisk1292.core.loaderUtils.HttpComm")
                    && Reflector.forName("com.misarel.everisk1292.core.loaderUtils.HttpComm").hasMethod("post")) {
                return ((Boolean) Reflector.wrap(Reflector.forName("com.misarel.everisk1292.core.loaderUtils.HttpComm")
                        .invoke("getInstance").get())
                        .call("post", new Object[]{url, body, checkerMsg}).get())
                        .booleanValue();
            }
            return ((Boolean) Reflector.forName("com.misarel.everisk1292.core.loaderUtils.a")
                    .call("j", new Object[]{url, body, checkerMsg}).get())
                    .booleanValue();
        } catch (Exception e) {
            return false;
        }
    }

    public static byte[] postBytes(String url, byte[] body) {
        try {
            if (Reflector.classExists("com.misarel.everisk1292.core.loaderUtils.HttpComm")
                    && Reflector.forName("com.misarel.everisk1292.core.loaderUtils.HttpComm").hasMethod("post")) {
                return (byte[]) Reflector.wrap(Reflector.forName("com.misarel.everisk1292.core.loaderUtils.HttpComm")
                        .invoke("getInstance").get())
                        .call("post", new Object[]{url, body}).get();
            }
            return (byte[]) Reflector.forName("com.misarel.everisk1292.core.loaderUtils.a")
                    .call("o1", new Object[]{url, body}).get();
        } catch (Exception e) {
            return null;
        }
    }

    public static Object getUserExtraDataMaps() {
        try {
            if (Reflector.classExists("com.misarel.everisk1292.core.RiskStubAPI")
                    && Reflector.forName("com.misarel.everisk1292.core.RiskStubAPI").hasField("userExtraDataMaps")) {
                return Reflector.forName("com.misarel.everisk1292.core.RiskStubAPI")
                        .field("userExtraDataMaps").get();
            }
            // Also reached when RiskStubAPI exists but lacks the field.
            return Reflector.forName("com.misarel.everisk1292.core.loaderUtils.a").invoke("m").get();
        } catch (Exception e) {
            return null;
        }
    }

    public static Object getUserExtraObjDataMaps() {
        try {
            if (Reflector.classExists("com.misarel.everisk1292.core.RiskStubAPI")
                    && Reflector.forName("com.misarel.everisk1292.core.RiskStubAPI").hasField("userExtraObjDataMaps")) {
                return Reflector.forName("com.misarel.everisk1292.core.RiskStubAPI")
                        .field("userExtraObjDataMaps").get();
            }
            return Reflector.forName("com.misarel.everisk1292.core.loaderUtils.a").invoke("n").get();
        } catch (Exception e) {
            return null;
        }
    }

    public static Object getUserExtraJsonObjDataMaps() {
        // If RiskStubAPI exists but the field is missing there, the field read throws. That path
        // returns null and never reaches the fallback below.
        try {
            // The field check is made on core.loaderUtils.a, the value is read from RiskStubAPI.
            if (Reflector.classExists("com.misarel.everisk1292.core.RiskStubAPI")
                    && Reflector.forName("com.misarel.everisk1292.core.loaderUtils.a").hasField("userExtraJsonObjDataMaps")) {
                return Reflector.forName("com.misarel.everisk1292.core.RiskStubAPI")
                        .field("userExtraJsonObjDataMaps").get();
            }
            return Reflector.forName("com.misarel.everisk1292.core.loaderUtils.a").invoke("n0").get();
        } catch (Exception e) {
            return null;
        }
    }

    public static Map<?, ?> getRegisterListeners() {
        try {
            if (Reflector.classExists("com.misarel.everisk1292.core.RiskStubAPI")
                    && Reflector.forName("com.misarel.everisk1292.core.RiskStubAPI").hasField("registerListener")) {
                return (Map<?, ?>) Reflector.forName("com.misarel.everisk1292.core.RiskStubAPI")
                        .field("registerListener").get();
            }
            return (Map<?, ?>) Reflector.forName("com.misarel.everisk1292.core.loaderUtils.a")
                    .invoke("l").get();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns null when encryption is unavailable or fails. PrefsCache then stores the text
     * unencrypted.
     */
    public static String encrypt(String text) {
        try {
            if (Reflector.classExists("com.misarel.everisk1292.core.crypt.BaseEncrypt")
                    && Reflector.forName("com.misarel.everisk1292.core.crypt.BaseEncrypt").hasMethod("encrypt")) {
                if (cryptInstance == null) {
                    cryptInstance = Reflector.forName("com.misarel.everisk1292.core.crypt.BaseEncrypt")
                            .invoke("myInstance").get();
                }
                return (String) Reflector.wrap(cryptInstance)
                        .call("encrypt", new Object[]{text}).get();
            } else {
                return (String) Reflector.forName("com.misarel.everisk1292.core.loaderUtils.a")
                        .call("p", new Object[]{text}).get();
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Returns null when decryption is unavailable or fails. PrefsCache then uses the stored value
     * as it is.
     */
    public static String decrypt(String text) {
        try {
            if (Reflector.classExists("com.misarel.everisk1292.core.crypt.BaseEncrypt")
                    && Reflector.forName("com.misarel.everisk1292.core.crypt.BaseEncrypt").hasMethod("decrypt")) {
                if (cryptInstance == null) {
                    cryptInstance = Reflector.forName("com.misarel.everisk1292.core.crypt.BaseEncrypt")
                            .invoke("myInstance").get();
                }
                return (String) Reflector.wrap(cryptInstance)
                        .call("decrypt", new Object[]{text}).get();
            } else {
                return (String) Reflector.forName("com.misarel.everisk1292.core.loaderUtils.a")
                        .call("q", new Object[]{text}).get();
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Class.forName(String) resolves through the class loader that loaded AgentReflectBridge.
     */
    public static Class getPluginClass() {
        try {
            if (Reflector.classExists(PluginClassName.NAME)) {
                return Class.forName(PluginClassName.NAME);
            }
            return (Class) Reflector.forName("com.misarel.everisk1292.core.loaderUtils.a")
                    .invoke("u")
                    .get();
        } catch (Exception e) {
            return null;
        }
    }

    public static String getPluginHomeDir() {
        try {
            if (Reflector.classExists("com.misarel.everisk1292.core.loader.Plugin")
                    && Reflector.forName("com.misarel.everisk1292.core.loader.Plugin").hasField("PLUGIN_HOME_DIR")) {
                return (String) Reflector.forName("com.misarel.everisk1292.core.loader.Plugin")
                        .field("PLUGIN_HOME_DIR").get();
            }
            return (String) Reflector.forName("com.misarel.everisk1292.core.loaderUtils.a")
                    .invoke("v").get();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Always returns a non-null name; see the normalization at the end of the method.
     */
    public static String getNetworkTypeName(Context context) {
        String networkTypeName = null;
        try {
            if (Reflector.classExists("com.misarel.everisk1292.core.loaderUtils.RxNetUtils")
                    && Reflector.forName("com.misarel.everisk1292.core.loaderUtils.RxNetUtils")
                    .hasMethod("getNetWorkTypeName")) {
                networkTypeName = (String) Reflector.forName("com.misarel.everisk1292.core.loaderUtils.RxNetUtils")
                        .call("getNetWorkTypeName", new Object[]{context}).get();
            } else {
                networkTypeName = (String) Reflector.forName("com.misarel.everisk1292.core.loaderUtils.a")
                        .call("x", new Object[]{context}).get();
            }
        } catch (Exception ignored) {
        }
        // A failed lookup (null) and "NETWORK_UNKNOWN" both become "N/A", so this method never
        // returns null.
        if (networkTypeName == null || "NETWORK_UNKNOWN".equals(networkTypeName)) {
            return "N/A";
        }
        return networkTypeName;
    }

    /**
     * The int is boxed because reflective arguments are passed as Object[]. Returns null on any
     * failure.
     */
    public static String getMobileNetworkTypeName(int networkType) {
        try {
            if (Reflector.classExists("com.misarel.everisk1292.core.loaderUtils.RxNetUtils")
                    && Reflector.forName("com.misarel.everisk1292.core.loaderUtils.RxNetUtils")
                    .hasMethod("getMobileNetworkTypeName")) {
                return (String) Reflector.forName("com.misarel.everisk1292.core.loaderUtils.RxNetUtils")
                        .call("getMobileNetworkTypeName", new Object[]{Integer.valueOf(networkType)}).get();
            } else {
                return (String) Reflector.forName("com.misarel.everisk1292.core.loaderUtils.a")
                        .call("y", new Object[]{Integer.valueOf(networkType)}).get();
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Nothing is checked before the call, so a missing class or method shows up only as false.
     * hasO0Method lets callers tell that case apart from a real false result.
     */
    public static boolean invokeO0(String payload) {
        try {
            return ((Boolean) Reflector.forName("com.misarel.everisk1292.core.loaderUtils.a")
                    .call("o0", new Object[]{payload}).get())
                    .booleanValue();
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean hasO0Method() {
        try {
            return Reflector.classExists("com.misarel.everisk1292.core.loaderUtils.a")
                    && Reflector.forName("com.misarel.everisk1292.core.loaderUtils.a").hasMethod("o0");
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns null when the class or method is absent or the call fails.
     */
    public static String getIiValue() {
        try {
            if (Reflector.classExists("com.misarel.everisk1292.core.loaderUtils.a")) {
                if (Reflector.forName("com.misarel.everisk1292.core.loaderUtils.a").hasMethod("ii")) {
                    return (String) Reflector.forName("com.misarel.everisk1292.core.loaderUtils.a")
                            .invoke("ii").get();
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    public static String getIiiValue() {
        try {
            if (Reflector.classExists("com.misarel.everisk1292.core.loaderUtils.a")) {
                if (Reflector.forName("com.misarel.everisk1292.core.loaderUtils.a").hasMethod("iii")) {
                    return (String) Reflector.forName("com.misarel.everisk1292.core.loaderUtils.a")
                            .invoke("iii").get();
                }
            }
        } catch (Exception ignored) {
        }
        // Unlike the neighbouring getters, the fallback here is the empty string rather than null.
        return "";
    }

    public static String getIiiiValue() {
        try {
            if (Reflector.classExists("com.misarel.everisk1292.core.loaderUtils.a")) {
                if (Reflector.forName("com.misarel.everisk1292.core.loaderUtils.a").hasMethod("iiii")) {
                    return (String) Reflector.forName("com.misarel.everisk1292.core.loaderUtils.a")
                            .invoke("iiii").get();
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    public static String invokeO2(String payload) {
        try {
            if (Reflector.classExists("com.misarel.everisk1292.core.loaderUtils.a")) {
                if (Reflector.forName("com.misarel.everisk1292.core.loaderUtils.a").hasMethod("o2")) {
                    return (String) Reflector.forName("com.misarel.everisk1292.core.loaderUtils.a")
                            .call("o2", new Object[]{payload}).get();
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    public static String invokeO3(String input) {
        try {
            if (Reflector.classExists("com.misarel.everisk1292.core.loaderUtils.a")) {
                if (Reflector.forName("com.misarel.everisk1292.core.loaderUtils.a").hasMethod("o3")) {
                    return (String) Reflector.forName("com.misarel.everisk1292.core.loaderUtils.a")
                            .call("o3", new Object[]{input}).get();
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    public static boolean invokeN1(JSONObject config) {
        try {
            if (Reflector.classExists("com.misarel.everisk1292.core.loaderUtils.a")) {
                if (Reflector.forName("com.misarel.everisk1292.core.loaderUtils.a").hasMethod("n1")) {
                    // Unboxing a null result throws NullPointerException, which is caught, so the
                    // method returns false.
                    return (Boolean) Reflector.forName("com.misarel.everisk1292.core.loaderUtils.a")
                            .call("n1", new Object[]{config}).get();
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }
}
