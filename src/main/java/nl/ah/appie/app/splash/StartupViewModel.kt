/*
 * Gates startup on three conditions: feature flags loaded, PrilaNix config loaded, and
 * checkPrivacyConsent reporting nothing to ask. Each source is created lazily. readyState is built
 * on first read as a mediator over the three LiveData sources and recomputes readiness whenever
 * one of them emits. The consent dialog callbacks feed back either through the consent LiveData or
 * through the navigation event.
 */
package nl.ah.appie.app.splash

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import featureflags.FeatureFlagRepository
import livedata.MutableEventFlow
import livedata.addSources
import nl.ah.appie.member.privacy.PrivacyConsentDialogFragment
import preferences.ConsentStatus
import preferences.PrivacyPreferences
import prilanix.PrilaNixRepository

/**
 * Decides when startup may continue: feature flags loaded, PrilaNix config loaded and no privacy
 * consent that has to be asked again.
 */
class StartupViewModel(
    val featureFlagRepository: FeatureFlagRepository,
    val privacyPreferences: PrivacyPreferences,
    val prilaNixRepository: PrilaNixRepository,
) : ViewModel(), PrivacyConsentDialogFragment.ConsentListener {

    val featureFlagLazy = lazy(featureFlagRepository::loaded)

    val prilaNixLazy = lazy(prilaNixRepository::configLoaded)

    val navigationEvent = MutableEventFlow<Unit>()

    /**
     * Holds the result of the first consent check; onConsentChanged later posts false into it,
     * which makes the ready mediator evaluate again.
     */
    val consentLazy = lazy {
        MutableLiveData<Boolean>().apply { value = checkPrivacyConsent() }
    }

    val readyStateLazy = lazy(ReadyStateSupplier())

    val readyState by readyStateLazy

    override fun onConsentChanged() {
        getConsentLiveData().postValue(false)
    }

    override fun onDismissRequested() {
        // Sends the one-shot navigation event; the payload carries no data.
        navigationEvent.postValue(null)
    }

    // Returns true when the stored consent was cleared and has to be asked again.
    fun checkPrivacyConsent(): Boolean {
        val consent = privacyPreferences.consent()
        // A missing consent counts as outdated and gives oldVersion false, so it goes to the
        // second branch below.
        val outdated = consent?.isLegacyFormat() ?: true
        val oldVersion = consent?.let {
            // Legacy values must equal 2.2 exactly; other values are cut at the last dot, so 2.2.1
            // becomes 2.2 and matches, while 2.3.0 becomes 2.3 and does not.
            if (it.isLegacyFormat()) it.version == "2.2" else it.version.substringBeforeLast(".") == "2.2"
        } ?: false

        when {
            // A current-format consent from the 2.2 line is renewed and the check returns false; a
            // legacy 2.2 consent falls to the else branch and is left untouched.
            !outdated && oldVersion -> privacyPreferences.renewConsent()
            !oldVersion -> {
                // Clears the stored consent and returns true only when at least one status is not
                // BLOCKED; when all statuses are blocked, or the list is empty, it returns false.
                val emptyConsent = privacyPreferences.consentSettings().statuses.all { it == ConsentStatus.BLOCKED }
                if (!emptyConsent) {
                    privacyPreferences.clear()
                    return true
                }
            }
            else -> Unit
        }
        return false
    }

    fun getConsentLiveData(): MutableLiveData<Boolean> = consentLazy.value

    private inner class ReadyStateSupplier : () -> LiveData<Boolean> {
        override fun invoke(): LiveData<Boolean> {
            fun isReady(): Boolean {
                val featureFlagsLoaded = featureFlagLazy.value.value == true
                val prilaNixConfigLoaded = prilaNixLazy.value.value == true
                // Consent is checked again on every evaluation, so each emission may renew or
                // clear the stored consent as a side effect.
                return featureFlagsLoaded && prilaNixConfigLoaded && !checkPrivacyConsent()
            }

            val mediator = MediatorLiveData<Boolean>().also {
                addSources(
                    it,
                    arrayOf<LiveData<*>>(
                        featureFlagLazy.value,
                        prilaNixLazy.value,
                        getConsentLiveData()
                    )
                ) { _ ->
                    it.value = isReady()
                }
                // Sets a first value right away, so readers see the current readiness before any
                // source emits.
                it.value = isReady()
            }
            return mediator
        }
    }
}
