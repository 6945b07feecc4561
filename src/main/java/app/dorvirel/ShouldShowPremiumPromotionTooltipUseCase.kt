package app.dorvirel

import androidx.core.content.edit
import app.prefs2.SettingsPrefs
import app.premium.data.PremiumTooltipRepository

internal class ShouldShowPremiumPromotionTooltipUseCase(
    val premiumTooltipsRepository: PremiumTooltipRepository,
) {
    // Returns true only the first time; the tooltip is marked as shown right away.
    suspend operator fun invoke(): Boolean {
        val tooltipKey = DorviRelPromotionFlags.dorviRelPromotion
        // The cast throws if the repository holds any other tooltip store.
        val tooltips = premiumTooltipsRepository.tooltips as SettingsPrefs

        // A missing key reads as false, so the first call shows the tooltip and records it.
        return if (!tooltips.prefs.getBoolean(tooltipKey.getPreferencesKey(), false)) {
            tooltips.prefs.edit { putBoolean(tooltipKey.getPreferencesKey(), true) }

            true
        } else {
            false
        }
    }
}
