/*
 * OkHttp authenticator that retries a rejected request with a fresh member token. It acts only on
 * requests tagged with TokenHeaderTag and not tagged Placeholder. It invalidates the access token
 * the request was sent with, then gets or refreshes a valid member token.
 */
package app.oauth.token

import auth.Placeholder
import auth.usecases.GetOrRefreshValidMemberTokenUseCase
import auth.usecases.InvalidateAccessTokenUseCase
import kotlinx.coroutines.runBlocking
import logging.Logger
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class TokenAuthenticator(
    private val invalidateAccessTokenUseCase: InvalidateAccessTokenUseCase,
    private val getOrRefreshValidMemberTokenUseCase: GetOrRefreshValidMemberTokenUseCase,
) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        Logger.info("Authentication requested from OkHttp because of a received ${response.code}")

        val request = response.request
        // A request without this tag gets no retry.
        val tag = request.tag(TokenHeaderTag::class.java) ?: return null
        // runBlocking holds the OkHttp thread until the use cases finish; a null result makes
        // authenticate return null, so OkHttp hands back the failed response.
        val token = runBlocking {
            if (response.request.tag(Placeholder::class.java) == Placeholder) {
                Logger.debug("Call has the NoAuthorization tag so don't need to do anything")
                return@runBlocking null
            }

            // Runs before the fetch, using the type and access token recorded in the rejected
            // request's tag.
            invalidateAccessTokenUseCase.invoke(tag.type, tag.accessToken)

            Logger.debug("Call has no tag, so it needs a member token")
            getOrRefreshValidMemberTokenUseCase.invoke()
        } ?: return null

        // header() replaces any Authorization value already on the copied request.
        return request.newBuilder()
            .header("Authorization", "Bearer ${token.accessToken}")
            .build()
    }
}
