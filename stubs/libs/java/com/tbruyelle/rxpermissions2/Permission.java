// Stand-in for RxPermissions 0.10.x for RxJava2 (com.tbruyelle.rxpermissions2, not served by Maven
// Central): only the members this app calls, written from the app's calls.
package com.tbruyelle.rxpermissions2;

/** The outcome for one permission of a request. */
public class Permission {
    public final String name;
    public final boolean granted;
    /** For a denial: false once the user chose "don't ask again". */
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
