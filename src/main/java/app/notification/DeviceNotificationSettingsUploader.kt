/*
 * Uploads the device notification settings when the upload feature flag is on. It sends once at
 * construction, then again on each login event while the stored uploaded key is false. The
 * SharedPreferences handle is read in init whatever the flag says. The flag is checked only at
 * construction, so changing it later does not affect this instance.
 */
package app.notification

import android.content.SharedPreferences
import app.campaign2.IsFeatureFlagEnabledUseCase
import app.featureflags.FeatureFlag
import app.member.holder.ObserveMemberAuthEventsUseCase
import app.notifications.consent.SendDeviceNotificationSettingsUseCase
import app.preferences2.AppPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class DeviceNotificationSettingsUploader(
    private val scope: CoroutineScope,
    observeMemberAuthEventsUseCase: ObserveMemberAuthEventsUseCase,
    private val sendDeviceNotificationSettingsUseCase: SendDeviceNotificationSettingsUseCase,
    preferencesProvider: AppPreferences,
    isFeatureFlagEnabledUseCase: IsFeatureFlagEnabledUseCase,
) {

    private val preferences: SharedPreferences

    init {
        val featureEnabled = isFeatureFlagEnabledUseCase.isEnabled(FeatureFlag.DEVICE_NOTIFICATION_SETTINGS_UPLOAD)
        preferences = preferencesProvider.appPreferences()
        if (featureEnabled) {
            // Unlike the login path, this first send skips the uploaded check.
            scope.launch {
                sendDeviceNotificationSettingsUseCase.invoke()
            }
            // Upload the settings again once a member logs in, unless they were already uploaded
            observeMemberAuthEventsUseCase.invoke(logoutOnly = false)
                .onEach {
                    if (it.loggedIn) {
                        // A missing key defaults to false, so it counts as not uploaded and
                        // triggers a send.
                        if (!preferences.getBoolean("device_notification_settings_uploaded", false)) {
                            sendDeviceNotificationSettingsUseCase.invoke()
                        }
                    }
                }
                .launchIn(scope)
        }
    }
}
