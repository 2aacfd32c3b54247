/*
 * Implements HostnameVerifier around the HttpComm passed at construction; verify hands itself, the
 * hostname and the session to JniLib1582703099.cZ with key 119 and returns that boolean as the
 * match decision.
 */
package com.misarel.everisk1292.core.loaderUtils;

import com.misarel.andJni.JniLib1582703099;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

final class HttpHostnameVerifier implements HostnameVerifier {
    final HttpComm comm;

    HttpHostnameVerifier(HttpComm httpComm) {
        this.comm = httpComm;
    }

    @Override
    public final boolean verify(String hostname, SSLSession sslSession) {
        return JniLib1582703099.cZ(this, hostname, sslSession, 119);
    }
}
