/*
 * Runs both premium tooltip use cases on a PremiumTooltipRepository over the app's settings
 * preferences. The assertions show that each use case remembers once its tooltip was shown.
 */
package app.dorvirel

import org.robolectric.RuntimeEnvironment
import app.preferences2.AppPreferences
import app.prefs2.SettingsPrefs
import app.premium.data.PremiumTooltipRepository
import app.stamps.model.PremiumBannerAction
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The purchase stamps overview's tooltips are shown once each; the booster tooltip only to a member not yet boosted. */
@RunWith(RobolectricTestRunner::class)
class ShouldShowPremiumTooltipUseCaseTest {
    private val repository = PremiumTooltipRepository(SettingsPrefs(AppPreferences(RuntimeEnvironment.getApplication())))

    @Test
    fun theBoosterTooltipShowsOnceAndNeverToABoostedMember() = runBlocking {
        val useCase = ShouldShowPremiumBoosterTooltipUseCase(repository)
        // Neither a boosted member nor a hidden banner uses up the single showing. The first true
        // comes only on the third call, and the fourth call gives false.
        assertFalse(useCase(PremiumBannerAction.ShowPremiumBanner(isSavingTwiceFaster = true)))
        assertFalse(useCase(PremiumBannerAction.HidePremiumBanner))
        assertTrue(useCase(PremiumBannerAction.ShowPremiumBanner(isSavingTwiceFaster = false)))
        assertFalse(useCase(PremiumBannerAction.ShowPremiumBanner(isSavingTwiceFaster = false)))
    }

    @Test
    fun thePromotionTooltipShowsOnce() = runBlocking {
        val useCase = ShouldShowPremiumPromotionTooltipUseCase(repository)
        // The first call shows the tooltip and records it, so the second call gives false.
        assertTrue(useCase())
        assertFalse(useCase())
    }
}
