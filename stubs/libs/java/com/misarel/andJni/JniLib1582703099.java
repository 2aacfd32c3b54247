// Stand-in for the risk SDK's native library (JniLib1582703099, a native .so), which cannot be had:
// one static entry per call form the SDK uses; each returns a neutral value (null, false, 0) and
// does nothing, so the Java around it runs.
package com.misarel.andJni;

public class JniLib1582703099 {

    public static Object cL(Object... args) {
        return null;
    }

    public static boolean cZ(Object... args) {
        return false;
    }

    public static int cI(Object... args) {
        return 0;
    }

    public static long cJ(Object... args) {
        return 0L;
    }

    public static short cS(Object... args) {
        return 0;
    }

    public static void cV(Object... args) {
    }
}
