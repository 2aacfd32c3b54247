// Stand-in for MobPush 4.x (com.mob.pushsdk, served only by Mob's own repository): only the members
// this app calls, written from the app's calls. There is no push server here: the alias, tags and
// registration id are kept in memory.
package com.mob.pushsdk;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

/** The push client: device registration id, alias, tags, stop state and notification icon. */
public class MobPush {
    private static final String REGISTRATION_ID = UUID.randomUUID().toString().replace("-", "");
    private static final Set<String> TAGS = new LinkedHashSet<>();
    private static String alias;
    private static boolean stopped;
    private static int notifyIcon;

    public static void getRegistrationId(MobPushCallback<String> callback) {
        callback.onCallback(REGISTRATION_ID);
    }

    public static synchronized void setAlias(String value) {
        alias = value;
    }

    public static synchronized void addTags(String[] tags) {
        TAGS.addAll(Arrays.asList(tags));
    }

    public static synchronized boolean isPushStopped() {
        return stopped;
    }

    public static synchronized void restartPush() {
        stopped = false;
    }

    public static synchronized void setNotifyIcon(int iconRes) {
        notifyIcon = iconRes;
    }

    /** The alias the push service now holds for this device (null until one is set). */
    public static synchronized String getAlias() {
        return alias;
    }

    /** The tags the push service now holds for this device. */
    public static synchronized Set<String> getTags() {
        return new LinkedHashSet<>(TAGS);
    }
}
