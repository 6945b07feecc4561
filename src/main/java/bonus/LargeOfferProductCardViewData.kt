/*
 * Display data for a large offer card showing one Product2. It implements the sealed
 * OfferCardViewData and, through it, ProductCardViewData.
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

/**
 * titleViewData and images are the only required display parts; the rest may be null.
 * originalProduct, listName and analyticsExtraMetaData override ProductCardViewData members, and
 * analyticsExtraMetaData itself may be null.
 */
data class LargeOfferProductCardViewData(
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
    override val analyticsExtraMetaData: AnalyticsExtraMetaData?
): OfferCardViewData
