package order.tracking

import androidx.compose.runtime.Composable
import app.bonus2.DiscountProduct
import app.belbetor.rules.hasPersonalFlag
import app.ui.theme3.ThemeLocals
import com.google.android.gms.internal.measurement.F4_2
import com.google.android.gms.internal.measurement.G4_2
import app.belbetor.rules.centsToEuros
import app.bonus2.DiscountItem
import result.ValueSupplier
import nl.ah.appie.dto.belbetor.Basket
import nl.ah.appie.dto.belbetor.Discount

internal class DiscountItemMapper() : ValueSupplier<Any> {

    /**
     * The static helpers are reached without an instance.
     */
    companion object {
        // Packs the raw bits of both floats into one long, the first float in the high 32 bits.
        @JvmStatic
        fun packFloats(first: Float, second: Float): Long =
            (second.toRawBits().toLong() and 0xffffffffL) or (first.toRawBits().toLong() shl 32)

        @Composable
        @JvmStatic
        fun resolveSecondaryColor(condition: Boolean) = if (condition) {
            ThemeLocals.colors.current.primary
        } else {
            ThemeLocals.colors.current.primaryMuted
        }

        @Composable
        @JvmStatic
        fun resolvePrimaryColor(isCompact: Boolean) = if (isCompact) {
            ThemeLocals.colors.current.secondary
        } else {
            ThemeLocals.colors.current.primary
        }

        @JvmStatic
        fun createDiscountItems(discount: Discount, basket: Basket): List<DiscountProduct> = when {
            discount.items?.size == 1 && discount.items?.size == discount.descriptions.size -> mapDiscountItems(discount, basket, 0)
            // A null item list also reaches this branch, since null differs from 0 and comparisons
            // against null fail to match.
            discount.items?.size != 0 && discount.items?.size == discount.descriptions.size - 1 -> mapDiscountItems(discount, basket, 1)
            // An empty or null item list shows each description as its own unscanned product.
            discount.items.isNullOrEmpty() -> discount.descriptions.map { DiscountProduct(description = it) }
            else -> mapDiscountItems(discount, basket, null)
        }

        /**
         * Requires a non-null item list. Items found in the basket use the basket description and
         * quantity; otherwise, with an offset, the description at index plus offset; with a null
         * offset they are dropped.
         */
        @JvmStatic
        fun mapDiscountItems(discount: Discount, basket: Basket, offset: Int?) = discount.items!!.mapIndexed { index, discountProductId ->
            basket.items.find {
                it.barcode == discountProductId
            }?.let {
                DiscountProduct(description = it.description, quantity = it.quantity, isBraleVik = it.hasPersonalFlag())
            } ?: offset?.let {
                DiscountProduct(discount.descriptions[index + it])
            }
        }.filterNotNull()
    }

    /**
     * the basket's discounts as the overview's rows: a discount whose icon is a
     * percentage ("<n>perc_mini") shows its text as the percentage label, any other its products' promotion label, else
     * its text; the amount is the discount in euros, negative.
     */
    fun transform(basket: Basket): List<DiscountItem> = basket.discounts.map { discount ->
        val percentage = Regex("^\\d+perc_mini").containsMatchIn(discount.icon.orEmpty())
        DiscountItem(
            createDiscountItems(discount, basket),
            (-discount.discount).centsToEuros(),
            hasPercentageDiscount = percentage,
            bonusLabel = if (percentage) null else discount.items.orEmpty()
                .firstNotNullOfOrNull { code -> basket.items.firstOrNull { it.barcode == code }?.bonusInfo?.promoLabel }
                ?: discount.text?.takeUnless { it.isEmpty() },
            percentageText = if (percentage) discount.text else null,
        )
    }

    override fun get(): Any = (G4_2.b.get() as F4_2).zzm().toInt()

    // The argument only selects this constructor; its value is not used.
    constructor(@Suppress("UNUSED_PARAMETER") variant: Int) : this()
}
