package products

import android.os.Parcel
import android.os.Parcelable
import app.checkout7.NutriScoreGrade
import app.checkout7.Product2
import java.math.BigDecimal

/**
 * A shop product as the product lanes, the checkout's offer and recommendation lines and the
 * product page show it: the product card's fields in [product], its price in [priceInfo] and the
 * bonus it runs under in [bonusInfo].
 */
data class BonusProduct(val product: Product2) : Parcelable {

    /** The shelf price now and before bonus; compared to tell whether a card must redraw. */
    val priceInfo: PriceInfo
        get() = PriceInfo(product.currentPrice, product.priceBeforeBonus, product.hasListPrice)

    /** The bonus the product runs under, or null when it runs under none. */
    val bonusInfo: BonusInfo?
        get() = if (product.isBonus) {
            BonusInfo(
                mechanism = product.bonusMechanism,
                periodDescription = product.bonusPeriodDescription,
                segmentId = product.bonusSegmentId,
                promotionType = product.promotionType,
                isStapelBonus = product.isStapelBonus,
            )
        } else {
            null
        }


    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(product, flags)
    }

    data class PriceInfo(
        val now: BigDecimal?,
        val beforeBonus: BigDecimal?,
        val hasListPrice: Boolean,
    )

    data class BonusInfo(
        val mechanism: String?,
        val periodDescription: String?,
        val segmentId: String?,
        val promotionType: Product2.PromotionType?,
        val isStapelBonus: Boolean,
    )

    /** The product page's Nutri-Score logo item. */
    data class Nutriscore(val grade: NutriScoreGrade)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BonusProduct> = object : Parcelable.Creator<BonusProduct> {
            override fun createFromParcel(source: Parcel): BonusProduct =
                BonusProduct(source.readParcelable(Product2::class.java.classLoader)!!)

            override fun newArray(size: Int): Array<BonusProduct?> = arrayOfNulls(size)
        }
    }
}
