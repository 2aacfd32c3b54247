// Stand-in for the Alipay SDK (com.alipay.sdk:alipaysdk-android, not served by Maven Central):
// only the members this app calls, written from the app's calls.
package com.alipay.sdk.app;

/** Which Alipay environment PayTask talks to. */
public class EnvUtils {
    private static EnvEnum env = EnvEnum.ONLINE;

    public enum EnvEnum {
        ONLINE, SANDBOX
    }

    public static void setEnv(EnvEnum value) {
        env = value;
    }

    static EnvEnum getEnv() {
        return env;
    }
}
