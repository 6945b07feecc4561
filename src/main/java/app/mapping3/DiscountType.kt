/*
 * Lists the discount kinds a discount label can carry, each tied to the raw code string it is
 * matched against, and turns such a code back into an entry. Lookup never fails, because any code
 * with no match resolves to Fallback.
 */
package app.mapping3

enum class DiscountType(code: String) {
    FendaTia("DISCOUNT_FENDATIA"),
    Amount("DISCOUNT_AMOUNT"),
    ArticlePercentage("DISCOUNT_ARTICLE_PERCENTAGE"),
    Bonus("DISCOUNT_BONUS"),
    Bundle("DISCOUNT_BUNDLE"),
    BundleBulk("DISCOUNT_BUNDLE_BULK"),
    BundleMixed("DISCOUNT_BUNDLE_MIXED"),
    DeliveryIncentive("DISCOUNT_DELIVERY_INCENTIVE"),
    Fallback("DISCOUNT_FALLBACK"),
    FreeDelivery("DISCOUNT_FREE_DELIVERY"),
    FreeDeliveryAmount("DISCOUNT_FREE_DELIVERY_AMOUNT"),
    NPaid("DISCOUNT_N_PAID"),
    OneFree("DISCOUNT_ONE_FREE"),
    OneHalfPrice("DISCOUNT_ONE_HALF_PRICE"),
    Percentage("DISCOUNT_PERCENTAGE"),
    PercentagePerCount("DISCOUNT_PERCENTAGE_PER_AMOUNT"),
    Promotion("DISCOUNT_ACTION"),
    Route99("DISCOUNT_ROUTE99"),
    ScratchCard("DISCOUNT_SCRATCH_CARD"),
    TieredPercent("DISCOUNT_TIERED_PERCENT"),
    TieredPrice("DISCOUNT_TIERED_PRICE"),
    UnitFixedPrice("DISCOUNT_UNIT_FIXED_PRICE"),
    Weight("DISCOUNT_WEIGHT"),
    WeightFixedDiscount("DISCOUNT_WEIGHT_FIXED_DISCOUNT"),
    XForY("DISCOUNT_X_FOR_Y"),
    XPlusYFree("DISCOUNT_X_PLUS_Y_FREE"),
    XWithReduction("DISCOUNT_X_WITH_REDUCTION");

    val code: String = code

    companion object {
        /**
         * Does a linear search over entries, comparing code by equality; a null or unknown code
         * matches nothing and returns Fallback. For example, "DISCOUNT_ACTION" gives Promotion and
         * "DISCOUNT_PERCENTAGE_PER_AMOUNT" gives PercentagePerCount, so entry names do not always
         * mirror their codes.
         */
        fun fromCode(code: String?): DiscountType {
            return DiscountType.entries.find {
                it.code == code
            }
                ?: return Fallback
        }

        fun from(code: String?): DiscountType = fromCode(code)
    }
}
