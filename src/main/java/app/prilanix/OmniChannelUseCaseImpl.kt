/*
 * Fetches assignments by handing the omni-channel id, null included, unchanged to the remote API.
 * The Result2 it gets back, success or failure, is returned as it is.
 */
package app.prilanix

import app.util.result.ApiError as Failure
import result.Result2
import app.belbetor.remote.BelbetorRemoteApi

class OmniChannelUseCaseImpl(
    private val prilaNixRepository: BelbetorRemoteApi
) : OmniChannelUseCase {

    override suspend fun fetchOmniChannel(params: OmniChannelUseCase.RequestParams): Result2<Failure, Unit> {
        return prilaNixRepository.fetchAssignments(params.omniChannelId)
    }
}
