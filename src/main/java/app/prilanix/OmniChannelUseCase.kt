/*
 * Declares the contract for fetching assignments by an optional omni-channel id.
 */
package app.prilanix

import app.util.result.ApiError as Failure
import result.Result2

interface OmniChannelUseCase {
    suspend fun fetchOmniChannel(params: RequestParams): Result2<Failure, Unit>

    data class RequestParams(
        val omniChannelId: String?
    )
}
