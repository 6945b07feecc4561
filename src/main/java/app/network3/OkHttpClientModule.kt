/*
 * Dagger module that provides the app's OkHttpClient. ClientFactory builds it from the injected
 * application interceptors, network interceptors, error listeners, OAuth service and user agent.
 */
package app.network3

import android.content.Context
import app.listeners.ErrorListeners
import app.oauth.token.OAuthService
import clientinfo.UserAgent
import com.google.common.collect.h_2
import dagger.Module
import dagger.Provides
import network.client.ClientFactory
import okhttp3.Interceptor
import okhttp3.OkHttpClient

@Module
public class OkHttpClientModule {
    /**
     * The timeout string "Default", the disabled proxy and the null base URL override are fixed
     * here, so only the injected arguments vary. The error listeners are handed over as a list.
     */
    @Provides
    public fun provideOkHttpClient(
        context: Context,
        interceptors: h_2<Interceptor>,
        networkInterceptors: Set<Interceptor>,
        errorListeners: ErrorListeners,
        oAuthService: OAuthService,
        userAgent: UserAgent,
    ): OkHttpClient = ClientFactory.createClient(
        context = context,
        timeoutString = "Default",
        proxyEnabled = false,
        oAuthService = oAuthService,
        interceptors = interceptors,
        networkInterceptors = networkInterceptors,
        listeners = errorListeners.toList(),
        userAgent = userAgent,
        baseUrlOverride = null,
    )
}
