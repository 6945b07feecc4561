/*
 * Passes the user id token and the last request time token, in that order, to the remote API's
 * fetchProduct. Whatever that call returns is passed back unchanged.
 */
package app.prilanix

import app.belbetor.remote.BelbetorRemoteApi

class UserTokensUseCaseImpl(
    private val prilaNixRepository: BelbetorRemoteApi
) : UserTokensUseCase {

    override suspend fun fetchUserTokens(params: UserTokensUseCase.RequestParams): Any {
        return prilaNixRepository.fetchProduct(params.userIdToken, params.lastRequestTimeToken)
    }
}
