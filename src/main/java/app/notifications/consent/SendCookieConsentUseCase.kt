/*
 * Uploads the stored cookie consent choices of a logged-in member and records the outcome in
 * PrivacyPreferences. It reads the device id, the time of the last preference change, the allowed
 * categories and the consent version. It sends them in one submitCheckout call and then sets
 * isConsentUploaded from the reply.
 */
package app.notifications.consent

import app.consent.model.CookieConsentVersion
import app.consent.model.ConsentType
import app.deviceinfo.AppInfoProvider
import app.member.holder.IsMemberLoggedInUseCase
import app.model4.MutationResultStatus
import app.order.remote.CheckoutRemoteSource
import app.privacy.preferences.PrivacyPreferences
import result.Result2
import timber.log.Timber
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

class SendCookieConsentUseCase(
  private val cookieConsentUpdateRepository: CheckoutRemoteSource,
  private val getDeviceMetadataUseCase: AppInfoProvider,
  private val privacyPreferences: PrivacyPreferences,
  private val isMemberLoggedInUseCase: IsMemberLoggedInUseCase,
) {
  /**
   * Runs only for a logged-in member and returns early otherwise. Every finished request records
   * whether the consent upload succeeded, so a failed upload can be spotted later.
   */
  suspend operator fun invoke() {
    if (!isMemberLoggedInUseCase.isMemberLoggedIn()) return

    val deviceMetadata = getDeviceMetadataUseCase.collectDeviceInfo()
    // The stored epoch milliseconds are rendered in UTC, so 0 becomes "1970-01-01T00:00:00Z".
    val time = DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(
      OffsetDateTime.ofInstant(
        Instant.ofEpochMilli(privacyPreferences.updatedTimestamp), ZoneOffset.UTC
      )
    )

    // Categories are added in a fixed order, and with both choices denied an empty list is sent.
    val categories = arrayListOf<ConsentType>()
    if (privacyPreferences.personalizedContentChoice.isAllowed) {
      categories.add(ConsentType.PERSONALIZED)
    }
    if (privacyPreferences.socialMediaChoice.isAllowed) {
      categories.add(ConsentType.SOCIAL_MEDIA)
    }

    // Missing or non-numeric parts become 0: "2.3" gives 2 and 3, "2" gives 2 and 0, and a null
    // version gives 0 and 0.
    val parts = privacyPreferences.consentVersion?.number?.split(".")
    val major = parts?.getOrNull(0)?.toIntOrNull() ?: 0
    val minor = parts?.getOrNull(1)?.toIntOrNull() ?: 0
    val version = CookieConsentVersion(major, minor)

    val result = cookieConsentUpdateRepository.submitCheckout(
      deviceMetadata.deviceId, time, categories, version
    )

    if (result is Result2.Success) {
      if (result.value.status == MutationResultStatus.SUCCESS) {
        privacyPreferences.isConsentUploaded = true
      } else {
        // A reply that arrives but reports a non-success status counts as a failed upload, and
        // only its message is logged.
        Timber.d(result.value.message)
        privacyPreferences.isConsentUploaded = false
      }
    }

    if (result is Result2.Failure) {
      Timber.d("Failed to send cookie consent: ${result.error}")
      privacyPreferences.isConsentUploaded = false
    }
  }
}
