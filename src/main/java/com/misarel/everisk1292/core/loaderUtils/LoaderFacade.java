/*
 * Gathers static entry points into one class: most fetch, store and query methods pass a fixed
 * integer key, plus any arguments, to JniLib1582703099 and cast the result. The rest forward to
 * FlagChecker, RiskStubAPI, the BaseEncrypt and NativeCipher singletons, and RxNetUtils. No method
 * keeps state of its own, so each call depends only on what its target returns.
 */
package com.misarel.everisk1292.core.loaderUtils;

import android.content.Context;

import com.misarel.andJni.JniLib1582703099;
import com.misarel.everisk1292.core.RiskStubAPI;
import com.misarel.everisk1292.core.crypt.BaseEncrypt;
import com.misarel.everisk1292.core.crypt.NativeCipher;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class LoaderFacade {

    public static native byte[] d(byte[] input, int mode);

    public static native byte[] e(byte[] input, int mode);

    /**
     * Returns key 104's result cast to byte[]; a result of another type makes the cast throw
     * ClassCastException, and the same holds for every casting fetch method below.
     */
    public static byte[] fetchBytes(String text, byte[] data) {
        return (byte[]) JniLib1582703099.cL(text, data, 104);
    }

    public static List fetchList() {
        return (List) JniLib1582703099.cL(87);
    }

    public static Map fetchMap() {
        return (Map) JniLib1582703099.cL(99);
    }

    public static Map fetchHeaders() {
        return (Map) JniLib1582703099.cL(100);
    }

    public static Map fetchParams() {
        return (Map) JniLib1582703099.cL(101);
    }

    public static Map fetchOptions() {
        return (Map) JniLib1582703099.cL(102);
    }

    public static String fetchHost() {
        return (String) JniLib1582703099.cL(85);
    }

    public static String fetchPath() {
        return (String) JniLib1582703099.cL(86);
    }

    public static String fetchTag() {
        return (String) JniLib1582703099.cL(88);
    }

    public static HttpComm fetchComm() {
        return (HttpComm) JniLib1582703099.cL(98);
    }

    public static Class fetchClass() {
        return (Class) JniLib1582703099.cL(105);
    }

    public static String fetchName() {
        return (String) JniLib1582703099.cL(89);
    }

    public static String fetchVersion() {
        return (String) JniLib1582703099.cL(90);
    }

    public static String fetchId() {
        return (String) JniLib1582703099.cL(91);
    }

    public static String fetchSecret() {
        return (String) JniLib1582703099.cL(93);
    }

    public static String fetchLabel() {
        return (String) JniLib1582703099.cL(94);
    }

    public static String fetchAlias() {
        return (String) JniLib1582703099.cL(95);
    }

    public static String fetchText() {
        return (String) JniLib1582703099.cL(96);
    }

    public static String fetchToken() {
        return (String) JniLib1582703099.cL(106);
    }

    public static int fetchCount() {
        return JniLib1582703099.cI(107);
    }

    public static boolean isEnabled() {
        return JniLib1582703099.cZ(103);
    }

    public static void storeValue(String value) {
        JniLib1582703099.cV(value, 92);
    }

    /**
     * Passes the method name, payload and target together with key 97 and returns the boolean
     * verdict unchanged.
     */
    public static boolean invokeNative(String methodName, byte[] payload, Object target) {
        return JniLib1582703099.cZ(methodName, payload, target, 97);
    }

    /**
     * Gives the same result as calling FlagChecker.checkFlag directly.
     */
    public static boolean passesFlag(String flag) {
        return FlagChecker.checkFlag(flag);
    }

    public static boolean attachExtraData(JSONObject data) {
        return RiskStubAPI.addExtraUserData(data);
    }

    /**
     * The String and byte[] overloads for encryption and decryption all work through the instance
     * returned by BaseEncrypt.myInstance() at the time of each call.
     */
    public static String encryptText(String input) {
        return BaseEncrypt.myInstance().encrypt(input);
    }

    public static String decryptText(String input) {
        return BaseEncrypt.myInstance().decrypt(input);
    }

    public static byte[] encryptData(byte[] input) {
        return BaseEncrypt.myInstance().encrypt(input);
    }

    public static byte[] decryptData(byte[] input) {
        return BaseEncrypt.myInstance().decrypt(input);
    }

    /**
     * These two go through NativeCipher.getInstance() rather than BaseEncrypt.
     */
    public static String encryptWithNative(String input) {
        return NativeCipher.getInstance().encrypt(input);
    }

    public static String decryptWithNative(String input) {
        return NativeCipher.getInstance().decrypt(input);
    }

    /**
     * currentNetworkType reads the network state through the given Context, while
     * mobileNetworkTypeName works from the int type code alone.
     */
    public static String currentNetworkType(Context context) {
        return RxNetUtils.getNetWorkTypeName(context);
    }

    public static String mobileNetworkTypeName(int type) {
        return RxNetUtils.getMobileNetworkTypeName(type);
    }
}
