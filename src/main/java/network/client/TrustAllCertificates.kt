/*
 * X509TrustManager that forwards every client check, server check and accepted-issuer query to the
 * platform's default trust manager. It therefore accepts exactly what the system trust store
 * accepts and throws where the platform would.
 */
package network.client

import java.security.KeyStore
import java.security.cert.X509Certificate

import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

internal class TrustAllCertificates : X509TrustManager {
    /**
     * Created during construction, so any failure in the lookup propagates from the constructor.
     */
    private val platformTrustManager: X509TrustManager = createPlatformTrustManager()

    override fun checkClientTrusted(certificates: Array<X509Certificate>, authType: String) {
        platformTrustManager.checkClientTrusted(certificates, authType)
    }
    override fun checkServerTrusted(certificates: Array<X509Certificate>, authType: String) {
        platformTrustManager.checkServerTrusted(certificates, authType)
    }
    override fun getAcceptedIssuers(): Array<X509Certificate> {
        return platformTrustManager.acceptedIssuers
    }

    private fun createPlatformTrustManager(): X509TrustManager {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null KeyStore makes the factory load the system default trust store.
        factory.init(null as KeyStore?)
        // first() throws NoSuchElementException if the factory offers no X509TrustManager.
        return factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }
}
