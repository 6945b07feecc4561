package app.notifications.consent

import app.consent.model.CommunicationConsentInputData
import app.consent.model.CommunicationStatusResult
import app.order.remote.OrderRemoteSource
import app.util.result.ApiError
import result.Result2

/**
 * Withdraws the member's consent for the given channel and topics through the remote source.
 */
class CommunicationConsentWriter(
  private val communicationConsentRepository: OrderRemoteSource
) {
  suspend fun execute(input: CommunicationConsentInputData): Result2<ApiError, CommunicationStatusResult> =
    communicationConsentRepository.refreshOrders(input)
}
