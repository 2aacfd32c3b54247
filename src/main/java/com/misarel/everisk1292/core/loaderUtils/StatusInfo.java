package com.misarel.everisk1292.core.loaderUtils;

/**
 * A status code with its message.
 */
public class StatusInfo {
    private int code;
    private String message;

    public StatusInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return this.code;
    }

    @Override
    public String toString() {
        return "[" + this.code + "] " + this.message;
    }
}
