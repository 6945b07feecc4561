/*
 * Decides whether to show the premium booster tooltip and records that it was shown, so it returns
 * true at most once per stored flag.
 */
package app.dorvirel

import app.prefs2.SettingsPrefs
import app.premium.data.PremiumTooltipRepository
import app.stamps.model.PremiumBannerAction

internal class ShouldShowPremiumBoosterTooltipUseCase(
    private val premiumTooltipsRepository: PremiumTooltipRepository
) {

    suspend operator fun invoke(action: PremiumBannerAction): Boolean {
        // Casts the tooltip store to SettingsPrefs and reads the flag straight from its prefs; an
        // unset flag counts as not shown.
        val alreadyShowed = (premiumTooltipsRepository.tooltips as SettingsPrefs).prefs.getBoolean(
            PremiumBoosterTooltipKeys.boosterTooltipKey.getPreferencesKey(), false)
        val result = action is PremiumBannerAction.ShowPremiumBanner && !action.isSavingTwiceFaster && !alreadyShowed

        // Saving only when the result is true means the first qualifying ShowPremiumBanner call
        // sets the flag, and every later call returns false.
        if (result) {
            (premiumTooltipsRepository.tooltips as SettingsPrefs).save(PremiumBoosterTooltipKeys.boosterTooltipKey, true)
        }

        return result
    }
}
