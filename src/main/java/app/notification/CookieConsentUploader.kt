/*
 * Uploads the cookie consent when the device-notification-settings upload flag is on, retries
 * after login, and re-sends on privacy changes. The constructor does all the wiring. It starts an
 * upload if the stored uploaded marker is false, registers itself as a privacy listener, and
 * collects member auth events in the given scope. The consent-uploaded marker in the privacy
 * preferences is the shared state that gates both the launch-time upload and the login upload.
 */
package app.notification

import app.campaign2.IsFeatureFlagEnabledUseCase
import app.featureflags.FeatureFlag
import app.member.holder.ObserveMemberAuthEventsUseCase
import app.notifications.consent.SendCookieConsentUseCase
import app.privacy.preferences.PrivacyListener
import app.privacy.preferences.PrivacyPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class CookieConsentUploader(
    private val scope: CoroutineScope,
    observeMemberAuthEventsUseCase: ObserveMemberAuthEventsUseCase,
    private val privacyPreferences: PrivacyPreferences,
    private val sendCookieConsentUseCase: SendCookieConsentUseCase,
    isFeatureFlagEnabledUseCase: IsFeatureFlagEnabledUseCase,
) : PrivacyListener {

    init {
        if (isFeatureFlagEnabledUseCase.isEnabled(FeatureFlag.DEVICE_NOTIFICATION_SETTINGS_UPLOAD)) {
            if (!privacyPreferences.isConsentUploaded) {
                scope.launch {
                    sendCookieConsentUseCase.invoke()
                }
            }
            privacyPreferences.addListener(this)
            // Upload the consent again once a member logs in, unless it was already uploaded
            observeMemberAuthEventsUseCase.invoke(logoutOnly = false)
                .onEach {
                    if (it.loggedIn) {
                        if (!privacyPreferences.isConsentUploaded) {
                            sendCookieConsentUseCase.invoke()
                        }
                    }
                }
                .launchIn(scope)
        }
    }

    override fun onChanged() {
        scope.launch {
            // Clearing the marker first means the next login re-sends, unless this upload sets the
            // marker again.
            privacyPreferences.isConsentUploaded = false
            sendCookieConsentUseCase.invoke()
        }
    }
}
