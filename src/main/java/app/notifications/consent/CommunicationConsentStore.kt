package app.notifications.consent

import app.consent.model.CommunicationConsentInputData
import app.consent.model.CommunicationStatusResult
import app.order.remote.OrderRemoteSource
import app.util.result.ApiError
import result.Result2

/**
 * Adds the member's consent for the given channel and topics through the remote source.
 */
class CommunicationConsentStore(
  private val communicationConsentRepository: OrderRemoteSource
) {
  suspend fun execute(input: CommunicationConsentInputData): Result2<ApiError, CommunicationStatusResult> =
    communicationConsentRepository.loadOrders(input)
}
