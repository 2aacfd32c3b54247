/*
 * Implements X509TrustManager around the HttpComm given at construction, handing every callback
 * with its arguments to JniLib1582703099 under its own key: 116 for client chains, 117 for server
 * chains and 118 for the accepted issuers.
 */
package com.misarel.everisk1292.core.loaderUtils;

import com.misarel.andJni.JniLib1582703099;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

final class HttpTrustManager implements X509TrustManager {
    final HttpComm comm;

    HttpTrustManager(HttpComm httpComm) {
        this.comm = httpComm;
    }

    @Override
    public final void checkClientTrusted(X509Certificate[] certificates, String str) {
        JniLib1582703099.cV(this, certificates, str, 116);
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] certificates, String str) {
        // Under the X509TrustManager contract the server chain counts as trusted when this returns
        // normally and as rejected when it throws.
        JniLib1582703099.cV(this, certificates, str, 117);
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        return (X509Certificate[]) JniLib1582703099.cL(this, 118);
    }
}
