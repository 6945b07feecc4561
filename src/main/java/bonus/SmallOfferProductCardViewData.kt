/*
 * Holds the display fields of a small product offer card, along with the product, list name and
 * analytics metadata that OfferCardViewData needs. It matches ProductOfferCardViewData except for
 * two things: it has buttonViewData and a clickable flag instead of a highlight border and
 * activation button, and it exposes the overridden values through getter functions.
 */
package bonus

import app.checkout7.Product2
import app.filter.model.AnalyticsExtraMetaData
import app.label.text.UiText
import app.model.basket.BonusLabelViewData
import app.model.basket.TitleViewData
import app.pricing2.PriceDisplay
import app.pricing2.PriceOriginalViewData
import app.quantity2.PlusMinViewData
import app.ui.discount.ButtonState
import image.source.ImageSource
import promo.Banner

data class SmallOfferProductCardViewData(
    val images: ImageSource.Urls,
    val price: PriceDisplay?,
    val priceOriginal: PriceOriginalViewData?,
    val availabilityLabelViewData: UiText?,
    val plusMinComponentViewData: PlusMinViewData?,

    val titleViewData: TitleViewData,
    val unitSizeViewData: UiText?,

    val landaRoViewData: Banner?,
    val bonusLabelViewData: BonusLabelViewData?,

    val buttonViewData: ButtonState?,
    val clickable: Boolean,

    override val originalProduct: Product2,
    override val listName: String,
    override val analyticsExtraMetaData: AnalyticsExtraMetaData?,
) : OfferCardViewData {
    /**
     * Returns listName as the title, like the title property of ProductOfferCardViewData.
     */
    fun getTitle(): String {
        return listName
    }

    /**
     * Null whenever no analytics metadata was supplied.
     */
    fun getBadge(): AnalyticsExtraMetaData? {
        return analyticsExtraMetaData
    }

    fun getDetails(): Product2 {
        return originalProduct
    }
}
