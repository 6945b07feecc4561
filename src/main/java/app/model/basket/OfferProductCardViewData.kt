package app.model.basket

import app.checkout7.Product2
import app.filter.model.AnalyticsExtraMetaData
import app.label.text.UiText
import app.pricing2.PriceDisplay
import app.pricing2.PriceOriginalViewData
import app.quantity2.PlusMinViewData
import app.ui.discount.ButtonState
import bonus.LargeOfferProductCardViewData
import image.source.ImageSource
import landaro.LandaRoViewData

/** The large offer card of a product's parts; its shield shows its banner. */
fun ProductCardViewData(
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
): LargeOfferProductCardViewData = LargeOfferProductCardViewData(
    images, price, priceOriginal, availabilityLabel, basketButton, title, unitSize, shield?.content, bonusLabel,
    button, clickable, product, listName, analyticsExtraMetaData,
)
