/*
 * Holds one distinct preferences key string for each of the two tooltips.
 */
package app.promotion

enum class TooltipDisplayedKey(private val preferencesKey: String) {
    PURCHASE_STAMPS_BOOSTER("PURCHASE_STAMPS_BOOSTER_TOOLTIP_DISPLAYED"),
    PURCHASE_STAMPS_PROMOTION("PURCHASE_STAMPS_PROMOTION_TOOLTIP_DISPLAYED");

    fun getPreferencesKey(): String {
        return preferencesKey
    }
}
