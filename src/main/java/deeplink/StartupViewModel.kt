package deeplink

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.myorders.detail.PrivacyConsentDialogFragment as ConsentDialogFragment
import cookies.SetCookieConsentShownThisSessionUseCase
import app.lifecycle.observer.SingleEventLiveData as LiveEvent
import app.remoteconfig.FeatureFlagRepository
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
    val featureFlagRepository: FeatureFlagRepository = featureFlagRepository

    @JvmField
    val remoteConfigReady = lazy(StartupInitializers(this, 1))

    @JvmField
    val consentRequired = lazy(ConsentRequiredInitializer(this))

    @JvmField
    val closeEvent: LiveEvent<Unit> = LiveEvent()

    @JvmField
    val showConsentDialog = lazy(StartupInitializers(this, 2))

    @JvmField
    val startupSuccessful = lazy(MediatorMergeLambda(this))

    /**
     * Setting false stops the activity's observer from showing the dialog again.
     */
    override fun onConsentSaved() {
        (showConsentDialog.value as MutableLiveData<Boolean>).value = false
    }

    override fun onConsentDismissed() {
        closeEvent.value = Unit
    }

    /**
     * Invalidates a partially matching 2.3 consent; for any other version, clears the stored
     * choices and returns true unless every choice is blocked.
     */
    fun shouldShowCookieConsent(): Boolean {
        val privacyPreferences = privacyPreferences
        val consentVersion = privacyPreferences.consentVersion
        // A version that is not exact is a partial match.
        val isPartialVersion = consentVersion != null && !consentVersion.hasExactlyOneDot()
        val isCurrentVersion = if (consentVersion != null) {
            val version = consentVersion.number
            // An inexact version is compared without its last segment, so "2.3.1" counts as "2.3".
            if (consentVersion.hasExactlyOneDot()) version == "2.3" else version.substringBeforeLast(".") == "2.3"
        } else {
            false
        }
        // A partial 2.3 consent is saved again as the latest version but false is still returned, so the dialog is not
        // requested here.
        if (isPartialVersion && isCurrentVersion) {
            privacyPreferences.saveConsentVersion()
        } else if (!isCurrentVersion) {
            val choices = privacyPreferences.config.choices as Iterable<PrivacyChoice>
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
