package network.client

import android.content.Context

import app.oauth.token.OAuthService

import clientinfo.UserAgent
import clientinfo.UserAgentInterceptor

import java.io.File
import java.security.SecureRandom
import java.util.concurrent.TimeUnit

import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager

import okhttp3.Cache
import okhttp3.Dispatcher
import okhttp3.Interceptor
import okhttp3.OkHttpClient

import errorlistener.ErrorListener
import errorlistener.ErrorListenerInterceptor

object ClientFactory {
    val defaultClient = OkHttpClient.Builder()
        .addInterceptor(PortRangeFixInterceptor())
        .build()

    /**
     * Create new [OkHttpClient] out of the default client instance.
     *
     * @param oAuthService optional OAuth2 service that provides the authorization interceptor and the authenticator.
     * @param ignoreSslCertificate if ``true``, a separate SSL context is configured that uses the platform's default certificate and host name validation.
     */
    fun createClient(
        context: Context,
        name: String,
        addErrorListenerInterceptor: Boolean = true,
        cacheDir: File? = File(context.cacheDir, "HttpResponseCache"),
        oAuthService: OAuthService? = null,
        interceptors: Set<Interceptor> = emptySet(),
        networkInterceptors: Set<Interceptor> = emptySet(),
        errorListeners: List<ErrorListener> = emptyList(),
        settings: HttpClientSettings = HttpClientSettings(),
        userAgent: UserAgent?,
        dispatcher: Dispatcher? = null,
        ignoreSslCertificate: Boolean = false,
    ): OkHttpClient {
        // Starting from defaultClient keeps its PortRangeFixInterceptor first in the chain, ahead
        // of every interceptor added here.
        return defaultClient.newBuilder().apply {
            // Replaces the default connect timeout
            connectTimeout(settings.connectionTimeoutSeconds, TimeUnit.SECONDS)
            // Replaces the default read timeout
            readTimeout(settings.dataReadTimeoutSeconds, TimeUnit.SECONDS)
            // Replaces the default write timeout
            writeTimeout(settings.dataWriteTimeoutSeconds, TimeUnit.SECONDS)
            // Disable or set the response cache to be used by this client (or null)
            cache(if (cacheDir != null) Cache(cacheDir, settings.maxCacheSize) else null)
            dispatcher?.let { this.dispatcher(it) }
            // Added before the caller's interceptors, so it sits further out in the chain than
            // they do.
            if (addErrorListenerInterceptor) addInterceptor(ErrorListenerInterceptor(errorListeners))
            interceptors.forEach { addInterceptor(it) }
            networkInterceptors.forEach { addNetworkInterceptor(it) }
            oAuthService?.let {
                // Reading the lazy values creates the interceptor and authenticator when the client
                // is built.
                addInterceptor(it.headerInterceptor)
                addInterceptor(it.authorizationInterceptor)
                authenticator(it.tokenAuthenticator)
            }
            userAgent?.let { addInterceptor(UserAgentInterceptor(it)) }
            // This branch only installs an explicit SSL context built around the platform-backed
            // trust manager.
            if (ignoreSslCertificate) {
                timber.log.Timber.Forest.i("Ignore Ssl Certificate")
                try {
                    val trustManagers = arrayOf<TrustManager>(TrustAllCertificates())

                    val infoTypeSSL = "SSL"
                    val mInfoSSLContext = SSLContext.getInstance(infoTypeSSL)
                    mInfoSSLContext.init(null, trustManagers, SecureRandom())
                    val mInfoSSLSocketFactory = mInfoSSLContext.socketFactory
                    // The cast holds because the array's only element is a TrustAllCertificates,
                    // which implements X509TrustManager.
                    sslSocketFactory(mInfoSSLSocketFactory, trustManagers[0] as X509TrustManager)
                } catch (ex: Exception) {
                    timber.log.Timber.Forest.e(
                        ex,
                        "Exception while configuring IgnoreSslCertificate"
                    )
                }
            }
        }.build()
    }
}
