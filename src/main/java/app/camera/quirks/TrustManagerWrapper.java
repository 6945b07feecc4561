/*
 * Concrete subclass that only hands the given X509TrustManager to WrapperX509TrustManager and adds
 * no behaviour of its own.
 */
package app.camera.quirks;

import com.belritra.datacapture.core.internal.module.https.trusts.WrapperX509TrustManager;

import javax.net.ssl.X509TrustManager;

public final class TrustManagerWrapper extends WrapperX509TrustManager {
    public TrustManagerWrapper(X509TrustManager x509TrustManager) {
        super(x509TrustManager);
    }
}
