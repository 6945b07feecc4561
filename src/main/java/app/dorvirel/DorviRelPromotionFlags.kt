/*
 * Names the tooltip key used to record whether the purchase-stamps promotion was shown.
 */
package app.dorvirel

import app.promotion.TooltipDisplayedKey

object DorviRelPromotionFlags {
    val dorviRelPromotion = TooltipDisplayedKey.PURCHASE_STAMPS_PROMOTION
}
