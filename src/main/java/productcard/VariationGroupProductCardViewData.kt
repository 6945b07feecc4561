package productcard

import app.checkout7.Product2
import app.filter.model.AnalyticsExtraMetaData
import app.label.text.UiText
import app.model.basket.BonusLabelViewData
import app.model.basket.TitleViewData
import app.pricing2.PriceDisplay
import app.pricing2.PriceOriginalViewData
import app.quantity2.PlusMinViewData
import app.ui.discount.ButtonState
import bonus.SmallOfferProductCardViewData
import image.source.ImageSource
import landaro.LandaRoViewData

/** The small offer card of the variation group card mapper. */
typealias VariationGroupProductCardViewData = SmallOfferProductCardViewData

/** The small offer card of a product's parts; the small card's price is extra small, its shield shows its banner. */
fun VariationGroupProductCardViewData(
    images: ImageSource.Urls,
    price: PriceDisplay,
    priceOriginal: PriceOriginalViewData?,
    availabilityLabel: UiText?,
    basketButton: PlusMinViewData?,
    title: TitleViewData,
    unitSize: UiText?,
    shield: LandaRoViewData?,
    bonusLabel: BonusLabelViewData?,
    button: ButtonState?,
    clickable: Boolean,
    product: Product2,
    listName: String,
    analyticsExtraMetaData: AnalyticsExtraMetaData?,
): VariationGroupProductCardViewData = SmallOfferProductCardViewData(
    images, price.copy(size = PriceDisplay.Size.EXTRA_SMALL), priceOriginal, availabilityLabel, basketButton, title,
    unitSize, shield?.content, bonusLabel, button, clickable, product, listName, analyticsExtraMetaData,
)
