package deeplink

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import consent.ConsentDialogFragment
import cookies.SetCookieConsentShownThisSessionUseCase
import events.LiveEvent
import events.fire
import app.remoteconfig.FeatureFlagRepository
import featureflags.FeatureFlagSource
import initializers.StartupInitializers
import kotlinx.coroutines.Job
import app.privacy.preferences.PrivacyChoice
import app.privacy.preferences.PrivacyPreferences
import app.devicefilter.PrilaNixRepository

class StartupViewModel(
    featureFlagRepository: FeatureFlagRepository,
    @JvmField val privacyPreferences: PrivacyPreferences,
    @JvmField val prilaNixRepository: PrilaNixRepository,
    @JvmField val setCookieConsentShownThisSessionUseCase: SetCookieConsentShownThisSessionUseCase
) : ViewModel(), ConsentDialogFragment.Callback2 {

    /**
     * Holds the running startup job so it can be cancelled.
     */
    @JvmField
    var job: Job? = null

    @JvmField
    val featureFlagRepository: FeatureFlagSource = featureFlagRepository

    @JvmField
    val remoteConfigReady = lazy(StartupInitializers(this, 1))

    @JvmField
    val consentRequired = lazy(ConsentRequiredInitializer(this))

    @JvmField
    val closeEvent: LiveEvent<Unit> = LiveEvent()

    @JvmField
    val showConsentDialog = lazy(Ij.g_2(this, 1))

    @JvmField
    val startupSuccessful = lazy(StartupSuccessfulInitializer(this))

    /**
     * Setting false stops the activity's observer from showing the dialog again.
     */
    override fun onConsentGiven() {
        (showConsentDialog.value as MutableLiveData<Boolean>).value = false
    }

    override fun onConsentDialogClosed() {
        closeEvent.fire()
    }

    /**
     * Invalidates a partially matching 2.3 consent; for any other version, clears the stored
     * choices and returns true unless every choice is blocked.
     */
    fun shouldShowCookieConsent(): Boolean {
        val privacyPreferences = privacyPreferences
        val consentVersion = privacyPreferences.consentVersion()
        // A version that is not exact is a partial match.
        val isPartialVersion = consentVersion != null && !consentVersion.isExact()
        val isCurrentVersion = if (consentVersion != null) {
            val version = consentVersion.version
            // For an inexact version, substringBefore(version) of itself returns an empty string.
            if (consentVersion.isExact()) version == "2.3" else version.substringBefore(version) == "2.3"
        } else {
            false
        }
        // A partial 2.3 consent is invalidated but false is still returned, so the dialog is not
        // requested here.
        if (isPartialVersion && isCurrentVersion) {
            privacyPreferences.invalidateConsent()
        } else if (!isCurrentVersion) {
            val choices = privacyPreferences.consentState().choices as Iterable<PrivacyChoice>
            // If every stored choice is BLOCKED, the preferences are kept and no consent prompt is
            // requested.
            if (!choices.all { it == PrivacyChoice.BLOCKED }) {
                privacyPreferences.clear()
                return true
            }
        }
        return false
    }
}
