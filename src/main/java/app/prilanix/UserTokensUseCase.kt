/*
 * Fetches data for two string tokens. The result is typed Any, so callers must check its type.
 */
package app.prilanix

interface UserTokensUseCase {
    suspend fun fetchUserTokens(params: RequestParams): Any

    data class RequestParams(
        val userIdToken: String,
        val lastRequestTimeToken: String
    )
}
