/*
 * Result callback with empty default bodies, so a subclass overrides only the outcome it needs.
 */
package com.sellelio.paysdk.inter;

public abstract class GetDataCallBack {

    public void success(String content) {
    }

    public void failure() {
    }
}
