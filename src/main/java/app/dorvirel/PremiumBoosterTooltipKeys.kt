/*
 * Fixes which TooltipDisplayedKey records whether the booster tooltip was shown.
 */
package app.dorvirel

import app.promotion.TooltipDisplayedKey

object PremiumBoosterTooltipKeys {
    val boosterTooltipKey: TooltipDisplayedKey = TooltipDisplayedKey.PURCHASE_STAMPS_BOOSTER
}
