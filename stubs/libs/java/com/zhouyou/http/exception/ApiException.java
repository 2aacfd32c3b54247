// Stand-in for RxEasyHttp 2.1.5 (com.zhouyou:rxeasyhttp, not served by Maven Central): only the
// members this app calls, written from the app's calls.
package com.zhouyou.http.exception;

/**
 * A failed request: the envelope's code and msg when the server answered code != 0, the HTTP
 * status for a non-200 answer, or -1 for a transport or parse failure.
 */
public class ApiException extends Exception {
    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
