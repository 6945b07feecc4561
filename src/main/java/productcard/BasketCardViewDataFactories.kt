package productcard

import app.checkout7.Product2
import app.filter.model.AnalyticsExtraMetaData
import app.label.text.UiText
import app.label.ui.EntryPointLabel
import app.model.basket.BasketProductCardViewData
import app.model.basket.BonusLabelViewData
import app.model.basket.CheckBoxViewData
import app.model.basket.ChevronIconViewData
import app.model.basket.ProductButton
import app.model.basket.TitleViewData
import app.pricing2.PriceDisplay
import app.pricing2.PriceOriginalViewData
import image.source.ImageSource
import style.ColorStyle

/** A chevron in the [color] style. */
internal fun ChevronIconViewData(color: ColorStyle, contentDescription: UiText) =
    ChevronIconViewData(colorStyle = color, contentDescription = contentDescription)

/**
 * The basket card under the basket mapper's names: the title is the delivery info, the note the unit size, the
 * labels the min/max label, the source the list name and the shoppable type the analytics data.
 */
internal fun BasketProductCardViewData(
    deliveryInfoViewData: TitleViewData,
    checkboxViewData: CheckBoxViewData?,
    priceDisplay: PriceDisplay,
    priceOriginal: PriceOriginalViewData?,
    note: UiText?,
    imageSources: ImageSource,
    actionComponentViewData: ProductButton?,
    landaRo: EntryPointLabel?,
    bonusViewData: BonusLabelViewData?,
    availabilityLabel: UiText?,
    labels: UiText?,
    isPurchaseAllowed: Boolean,
    product: Product2,
    source: String,
    shoppableType: AnalyticsExtraMetaData?,
) = BasketProductCardViewData(
    title = deliveryInfoViewData,
    checkBoxViewData = checkboxViewData,
    price = priceDisplay,
    priceOriginal = priceOriginal,
    unitSizeViewData = note,
    images = imageSources,
    actionComponentViewData = actionComponentViewData,
    landaRoViewData = landaRo,
    bonusPeriodLabelViewData = bonusViewData,
    availabilityLabelViewData = availabilityLabel,
    minMaxLabelViewData = labels,
    isUnavailableIndicatorVisible = isPurchaseAllowed,
    originalProduct = product,
    listName = source,
    analyticsExtraMetaData = shoppableType,
)
