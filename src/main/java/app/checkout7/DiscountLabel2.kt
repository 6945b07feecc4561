/*
 * Defines the closed family of Parcelable discount labels and a factory that picks the concrete
 * label from a DiscountType. Every label exposes a defaultDescription, and description returns it
 * unless an implementation overrides it. The two named-argument create overloads only rename their
 * inputs for their callers and delegate to the central create. The central create maps each type
 * to one model class, passing on only the inputs that class keeps and dropping the rest.
 */
package app.checkout7

import android.os.Parcelable
import app.mapping3.DiscountType
import java.math.BigDecimal

/**
 * Because the interface is sealed, all implementations must sit in this module and package. This
 * lets the when in create be exhaustive without an else branch.
 */
sealed interface DiscountLabel2 : Parcelable {
    val defaultDescription: String
    /**
     * Defaults to defaultDescription, so a label that does not override it shows the raw text.
     */
    val description: String
        get() = defaultDescription

    /**
     * The companion is named, so callers can write DiscountLabel2.create(...) or refer to
     * DiscountLabelFactory directly.
     */
    companion object DiscountLabelFactory {
        /** The label for a discover promotion's discount, under the names the promotions mapper passes. */
        fun create(
            type: DiscountType,
            defaultDescription: String,
            freeProductAmount: BigDecimal?,
            productCount: Int?,
            productPrice: BigDecimal?,
            freeProductCount: Int?,
            actualFreeProductCount: Int?,
            precisePercentage: BigDecimal?,
            measurement: UnitType?,
        ): DiscountLabel2 = create(
            code = type,
            defaultDescription = defaultDescription,
            amount = freeProductAmount,
            count = productCount,
            freeCount = freeProductCount,
            actualCount = actualFreeProductCount,
            price = productPrice,
            percentage = precisePercentage,
            unitType = measurement,
        )

        /** The label for a shared list product's discount, under the names the shared list mapper passes. */
        fun create(
            discountType: DiscountType,
            discountLabelValue: CharSequence,
            amount: BigDecimal?,
            count: Int?,
            freeCount: Int?,
            actualCount: Int?,
            price: BigDecimal?,
            precisePercentage: BigDecimal?,
            productUnit: UnitType?,
        ): DiscountLabel2 = create(
            code = discountType,
            defaultDescription = discountLabelValue.toString(),
            amount = amount,
            count = count,
            freeCount = freeCount,
            actualCount = actualCount,
            price = price,
            percentage = precisePercentage,
            unitType = productUnit,
        )

        /**
         * The central mapping from DiscountType to label class. Each branch takes only the
         * arguments its model stores. For example, a Bundle type with count 3 and percentage 10
         * yields a BundleDiscountLabelModel with count 3, and the percentage is discarded. Null
         * arguments are passed on unchanged.
         */
        fun create(
            code: DiscountType,
            defaultDescription: String,
            amount: BigDecimal?,
            count: Int?,
            freeCount: Int?,
            actualCount: Int?,
            price: BigDecimal?,
            percentage: BigDecimal?,
            unitType: UnitType?,
        ): DiscountLabel2 {
            // The when has no else branch, so adding a DiscountType value without a matching
            // branch stops compilation rather than failing at run time.
            return when (code) {
                DiscountType.FendaTia -> FendaTiaDiscountLabelModel(defaultDescription, count, price)
                DiscountType.Amount -> AmountDiscountLabelModel(defaultDescription, amount)
                DiscountType.ArticlePercentage -> ArticlePercentageDiscountLabelModel(defaultDescription, count, percentage)
                DiscountType.Bonus -> BonusDiscountLabelModel(defaultDescription)
                DiscountType.Bundle -> BundleDiscountLabelModel(defaultDescription, count)
                DiscountType.BundleBulk -> BundleBulkDiscountLabelModel(percentage, defaultDescription)
                DiscountType.BundleMixed -> BundleMixedDiscountLabelModel(percentage, defaultDescription)
                DiscountType.DeliveryIncentive -> DeliveryIncentiveDiscountLabelModel(amount, defaultDescription)
                // The Fallback label keeps the price argument, not the amount.
                DiscountType.Fallback -> FallbackDiscountLabelModel(price, defaultDescription)
                DiscountType.FreeDeliveryAmount -> FreeDeliveryAmountLabelModel(amount, defaultDescription)
                // FreeDelivery builds the count-based label, while FreeDeliveryAmount above builds
                // the amount-based one.
                DiscountType.FreeDelivery -> FreeDeliveryCountLabelModel(defaultDescription, count, unitType)
                // NPaid takes actualCount as its second value, and it is the only branch here that
                // uses it.
                DiscountType.NPaid -> NPaidDiscountLabelModel(count, actualCount, defaultDescription)
                DiscountType.OneFree -> OneFreeDiscountLabelModel(defaultDescription, count)
                DiscountType.OneHalfPrice -> OneHalfPriceDiscountLabelModel(defaultDescription, count)
                DiscountType.Percentage -> PercentageDiscountLabelModel(percentage, defaultDescription)
                DiscountType.PercentagePerCount -> PercentagePerCountDiscountLabelModel(defaultDescription, count, percentage)
                DiscountType.Promotion -> PromotionDiscountLabelModel(defaultDescription)
                DiscountType.Route99 -> Route99DiscountLabelModel(defaultDescription)
                DiscountType.ScratchCard -> ScratchCardDiscountLabelModel(defaultDescription, count)
                DiscountType.TieredPercent -> TieredPercentageLabelModel(defaultDescription, count, percentage, unitType)
                DiscountType.TieredPrice -> TieredPriceDiscountLabelModel(defaultDescription, count, price, unitType)
                DiscountType.UnitFixedPrice -> UnitFixedPriceDiscountLabelModel(defaultDescription, price, unitType)
                DiscountType.Weight -> WeightDiscountLabelModel(defaultDescription, count, price, unitType)
                DiscountType.WeightFixedDiscount -> WeightFixedDiscountLabelModel(defaultDescription, count, price, unitType)
                DiscountType.XForY -> XForPriceDiscountLabelModel(defaultDescription, count, price)
                // freeCount is read only by this branch.
                DiscountType.XPlusYFree -> XPlusYFreeDiscountLabelModel(defaultDescription, count, freeCount)
                DiscountType.XWithReduction -> XWithReductionDiscountLabelModel(defaultDescription, count, amount, unitType)
            }
        }
    }
}
