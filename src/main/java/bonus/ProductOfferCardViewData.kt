/*
 * Holds the display fields for one product offer card, together with the product, list name and
 * analytics data that ProductCardViewData requires. The three computed properties add no state:
 * each reads one overridden field, so copy and equals work only on the constructor values.
 */
package bonus

import style.ColorStyle
import app.checkout7.Product2
import app.filter.model.AnalyticsExtraMetaData
import app.label.text.UiText
import app.model.basket.BonusLabelViewData
import app.model.basket.ProductCardViewData
import app.model.basket.TitleViewData
import app.pricing2.PriceDisplay
import app.pricing2.PriceOriginalViewData
import app.quantity2.PlusMinViewData
import app.ui.discount.ButtonState
import image.source.ImageSource
import promo.Banner

/**
 * The nullable fields are optional parts of the card, while images, titleViewData and the three
 * overrides must always be supplied.
 */
data class ProductOfferCardViewData(
    val images: ImageSource.Urls,
    val price: PriceDisplay?,
    val priceOriginal: PriceOriginalViewData?,
    val availabilityLabelViewData: UiText?,
    val plusMinComponentViewData: PlusMinViewData?,

    val titleViewData: TitleViewData,
    val unitSizeViewData: UiText?,

    val landaRoViewData: Banner?,
    val bonusLabelViewData: BonusLabelViewData?,

    val highlightBorderColorStyle: ColorStyle?,
    val activationButtonViewData: ButtonState?,
    override val originalProduct: Product2,
    override val listName: String,
    override val analyticsExtraMetaData: AnalyticsExtraMetaData?
) : ProductCardViewData {
    /**
     * Returns listName, not any text from titleViewData.
     */
    val title: String
        get() = listName

    val badge: AnalyticsExtraMetaData?
        get() = analyticsExtraMetaData

    val details: Product2
        get() = originalProduct
}
