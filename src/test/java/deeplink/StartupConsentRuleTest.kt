/*
 * Checks StartupViewModel.shouldShowCookieConsent against the consent stored through
 * AppPrivacyPreferencesImpl. Each test stores choices and may overwrite the saved version string
 * directly. It then checks the answer and what the call left in the preferences. Nothing stored
 * asks for consent, and a patch of the current version is kept and saved back without the patch.
 * An older version is cleared and asked again unless everything was blocked, in which case it
 * stays.
 */
package deeplink

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.test.core.app.ApplicationProvider
import app.devicefilter.PrilaNixRepository
import app.experiment.variation.ArticleContent
import app.experiment.variation.CampaignType
import app.experiment.variation.Experiment
import app.preferences2.AppPreferences
import app.privacy.preferences.AppPrivacyPreferencesImpl
import app.privacy.preferences.PrivacyChoice.ALLOWED
import app.privacy.preferences.PrivacyChoice.BLOCKED
import app.privacy.preferences.PrivacyChoice.NOT_SET
import app.privacy.preferences.PrivacyVersion
import app.remoteconfig.FeatureFlag
import app.remoteconfig.FeatureFlagRepository
import cookies.SetCookieConsentShownThisSessionUseCase
import experiments.SiteSpectTokens
import kotlinx.coroutines.flow.StateFlow
import experiments.Assignment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** When the startup screen asks for the consent dialog: the stored consent against version 2.3. */
@RunWith(RobolectricTestRunner::class)
class StartupConsentRuleTest {
    /**
     * Robolectric's application context, giving the real shared preferences.
     */
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Real preferences, so choices and version written here are what the view model reads.
     */
    private val preferences = AppPrivacyPreferencesImpl(AppPreferences(context))
    /**
     * The flag and experiment fakes are passed only to satisfy the constructor.
     */
    private val viewModel = StartupViewModel(NoFlags, preferences, NoExperiments, SetCookieConsentShownThisSessionUseCase())

    /**
     * Writes the version string into the prefs_privacy file under privacy_consent_version, where
     * preferences is expected to read it; commit() makes it visible before the next call.
     */
    private fun storeVersion(version: String) =
        context.getSharedPreferences("prefs_privacy", Context.MODE_PRIVATE).edit()
            .putString("privacy_consent_version", version).commit()

    @Test
    fun firstStartAsksForConsent() {
        // Nothing stored yet, so consent is asked for.
        assertTrue(viewModel.shouldShowCookieConsent())
    }

    @Test
    fun consentGivenForTheCurrentVersionIsKept() {
        // No version is written here, so setChoices is expected to record the version in force
        // along with the choices.
        preferences.setChoices(ALLOWED, BLOCKED)
        assertFalse(viewModel.shouldShowCookieConsent())
        // The choice survives the check unchanged.
        assertEquals(ALLOWED, preferences.personalizedContentChoice)
    }

    @Test
    fun aPatchOfTheCurrentVersionCountsAsItAndIsSavedAsIt() {
        preferences.setChoices(ALLOWED, ALLOWED)
        // Overwrites the version that setChoices saved with a patch release.
        storeVersion("2.3.1")
        assertFalse(viewModel.shouldShowCookieConsent())
        // The stored 2.3.1 reads back as 2.3, so the check rewrote it.
        assertEquals(PrivacyVersion("2.3"), preferences.consentVersion)
        assertEquals(ALLOWED, preferences.socialMediaChoice)
    }

    @Test
    fun consentForAnOlderVersionIsClearedAndAskedAgain() {
        preferences.setChoices(ALLOWED, BLOCKED)
        // An older version while one choice is ALLOWED.
        storeVersion("2.2")
        assertTrue(viewModel.shouldShowCookieConsent())
        // Version and choices are both reset, with choices set to NOT_SET.
        assertNull(preferences.consentVersion)
        assertEquals(NOT_SET, preferences.personalizedContentChoice)
    }

    @Test
    fun everythingBlockedUnderAnOlderVersionIsKeptWithoutAsking() {
        preferences.setChoices(BLOCKED, BLOCKED)
        // Both choices are BLOCKED under the older version.
        storeVersion("2.2")
        assertFalse(viewModel.shouldShowCookieConsent())
        // Version 2.2 stays as stored; neither question nor rewrite happens.
        assertEquals(PrivacyVersion("2.2"), preferences.consentVersion)
    }

    /** Not read by the consent rule. */
    private object NoFlags : FeatureFlagRepository {
        override fun isFeatureEnabled(flag: FeatureFlag) = false
        override suspend fun fetchRemoteFeatureFlags() = false
        /**
         * Remote config is reported not ready.
         */
        override val remoteConfigReady = MutableLiveData(false)
    }

    /** Not read by the consent rule. */
    private object NoExperiments : PrilaNixRepository {
        override val loginState: LiveData<Boolean?> = MutableLiveData(false)
        override val state: SiteSpectTokens? = null
        /**
         * A getter, so error() throws IllegalStateException only if the property is read, not when
         * the object is created.
         */
        override val assignmentsFlow: StateFlow<Assignment> get() = error("not used")
        override fun setCampaigns(campaigns: List<ArticleContent<*>>) = Unit
        /**
         * Throws IllegalStateException if reached.
         */
        override suspend fun loadAssignments(timestamp: String?): Assignment = error("not used")
        override suspend fun markSeen(variationGroupIds: IntArray) = Unit
        override suspend fun recordVisit(campaignTypes: CampaignType) = Unit
        override suspend fun applyVariation(permission: Experiment) = Unit
    }
}
