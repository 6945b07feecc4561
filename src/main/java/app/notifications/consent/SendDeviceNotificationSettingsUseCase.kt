/*
 * Reports the device's notification state to a remote source and remembers a successful upload in
 * app preferences. The suspend invoke first checks login and the personalized-content choice. It
 * then gathers the system notification switch, the enabled channel ids and the device metadata,
 * and maps the form factor. It sends all of them in one call and finally branches on the result.
 */
package app.notifications.consent

import android.content.Context
import android.content.SharedPreferences
import androidx.core.app.NotificationManagerCompat
import app.consent.model.DeviceType
import app.deviceinfo.AppInfoProvider
import analytics2.DeviceMetadata.DeviceType as DeviceFormFactor
import app.member.holder.IsMemberLoggedInUseCase
import app.model4.MutationResultStatus
import app.order.remote.ItemSelectionRemoteSource
import app.preferences2.AppPreferences
import app.session.putBoolean
import app.privacy.preferences.PrivacyPreferences
import result.Result2
import logging.Logger

class SendDeviceNotificationSettingsUseCase(
    private val context: Context,
    private val deviceNotificationSettingsUpdateRepository: ItemSelectionRemoteSource,
    private val getDeviceMetadataUseCase: AppInfoProvider,
    private val getEnabledNotificationChannelIdsUseCase: GetEnabledNotificationChannelsUseCase,
    private val isMemberLoggedInUseCase: IsMemberLoggedInUseCase,
    private val privacyPreferences: PrivacyPreferences,
    preferencesProvider: AppPreferences,
) {
    /**
     * Resolved once at construction; only the uploaded flag is ever written to it.
     */
    private val sharedPreferences: SharedPreferences = preferencesProvider.appPreferences()

    suspend operator fun invoke() {
        // Settings are sent only for a logged-in member whose personalized-content choice is
        // allowed. Otherwise nothing is sent and the stored flag is left as it is.
        if (!isMemberLoggedInUseCase.isMemberLoggedIn() || !privacyPreferences.personalizedContentChoice.isAllowed) {
            return
        }

        val deviceMetadata = getDeviceMetadataUseCase.collectDeviceInfo()
        // This is the app-wide system switch, read separately from the per-channel ids below.
        val isNotificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
        val notificationChannels = getEnabledNotificationChannelIdsUseCase.getChannelIds()
        // The when has no else branch, so a new form factor will not compile until it is mapped
        // here. Lansaza is reported as UNKNOWN.
        val deviceType = when (deviceMetadata.deviceType) {
            DeviceFormFactor.Mobile -> DeviceType.MOBILE
            DeviceFormFactor.Tablet -> DeviceType.TABLET
            DeviceFormFactor.Lansaza -> DeviceType.UNKNOWN
        }
        val result = deviceNotificationSettingsUpdateRepository.updateItems(
            isNotificationsEnabled,
            notificationChannels,
            deviceMetadata.deviceId,
            deviceType,
        )

        // Only a success whose status is SUCCESS sets the flag; any other status just logs the
        // message. The flag is never reset to false here, so a later failed upload leaves an
        // earlier true in place.
        if (result is Result2.Success) {
            if (result.value.status == MutationResultStatus.SUCCESS) {
                putBoolean(sharedPreferences, "device_notification_settings_uploaded", true)
            } else {
                Logger.d(result.value.message.toString())
            }
        }

        // A failure is only logged; there is no retry and the flag stays untouched.
        if (result is Result2.Failure) {
            Logger.d("Failed to send device notification settings: ${result.error}")
        }
    }
}
