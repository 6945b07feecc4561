/*
 * Attaches the member's OAuth token to outgoing OkHttp requests, blocking the calling thread in
 * runBlocking while the use case returns a valid token. Requests tagged with the Placeholder
 * object go through unchanged. Every other request is rebuilt with a Bearer Authorization header
 * and a TokenHeaderTag holding the token's type, access token and refresh token, so later stages
 * can see which token was sent.
 */
package app.oauth.token

import logging.Logger as Logger2
import auth.Placeholder
import auth.OAuthToken
import auth.usecases.GetOrRefreshValidMemberTokenUseCase
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import network.client.normalize
import nl.ah.appie.framework.network.error.RequestException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class OAuthInterceptor(
    private val getOrRefreshValidMemberTokenUseCase: GetOrRefreshValidMemberTokenUseCase,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response =
        runBlocking(EmptyCoroutineContext) {
            val originalRequest: Request = chain.request()
            // The tag is compared with the Placeholder object itself, so only requests tagged with
            // that instance skip authentication.
            if (originalRequest.tag(Placeholder::class.java) == Placeholder) {
                return@runBlocking chain.proceed(originalRequest)
            }

            val authenticatedRequest: Request = originalRequest.newBuilder().also { requestBuilder ->
                try {
                    // this step will also prevent stale tokens from being used
                    val token: OAuthToken = getOrRefreshValidMemberTokenUseCase.invoke()

                    requestBuilder.tag(
                        TokenHeaderTag::class.java,
                            TokenHeaderTag(
                                type = token.type,
                                accessToken = token.accessToken,
                                refreshToken = token.refreshToken
                            )
                    )
                    requestBuilder.addHeader("Authorization", "Bearer ${token.accessToken}")
                } catch (failedToGetTokenException: RequestException) {
                    Logger2.error(
                        "Failed to get token, original call: " +
                                "${originalRequest.method} to ${originalRequest.url.normalize()}"
                    )
                    // The failure is logged with the method and normalized URL and then rethrown,
                    // so the request is never sent without a token.
                    throw failedToGetTokenException
                }
            }.build()

            return@runBlocking chain.proceed(authenticatedRequest)
        }
}
