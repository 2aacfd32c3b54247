// Stand-in for MobPush 4.x (com.mob.pushsdk, served only by Mob's own repository): only the members
// this app calls, written from the app's calls.
package com.mob.pushsdk;

/** Receives an answer from the push service. */
public interface MobPushCallback<T> {
    void onCallback(T data);
}
