// Stand-in for versionchecklib v2 (com.allenliu.versionchecklib, not served by Maven Central): only
// the members this app calls, written from the app's calls.
package com.allenliu.versionchecklib.v2.builder;

/** What the update dialogs show and where the new package is downloaded from. */
public class UIData {
    private String title;
    private String content;
    private String downloadUrl;

    public static UIData create() {
        return new UIData();
    }

    public UIData setTitle(String title) {
        this.title = title;
        return this;
    }

    public UIData setContent(String content) {
        this.content = content;
        return this;
    }

    public UIData setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }

    String getDownloadUrl() {
        return downloadUrl;
    }
}
