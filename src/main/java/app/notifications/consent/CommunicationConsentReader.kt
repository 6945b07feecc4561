package app.notifications.consent

import app.consent.model.CommunicationConsentData
import app.consent.model.NotificationChannel2
import app.order.remote.OrderRemoteSource
import app.util.result.ApiError
import result.Result2

/**
 * Reads the member's communication consents for one channel from the remote source.
 */
class CommunicationConsentReader(
  private val communicationConsentRepository: OrderRemoteSource,
) {
  suspend fun execute(channel: NotificationChannel2): Result2<ApiError, CommunicationConsentData> =
    communicationConsentRepository.submitOrder(channel)
}
