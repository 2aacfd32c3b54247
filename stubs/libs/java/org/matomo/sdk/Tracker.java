// Stand-in for the Matomo Android SDK tracker (org.matomo.sdk.Tracker; not served by Maven Central):
// only the members this app calls, written from the app's calls. There is no analytics service
// here, so nothing is sent: the tracker keeps the user id and counts the sessions started.
package org.matomo.sdk;

public class Tracker {
    private String userId;
    private int sessionCount;

    public Tracker setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public void startNewSession() {
        sessionCount++;
    }

    public int getSessionCount() {
        return sessionCount;
    }
}
