package viewdata

import app.checkout7.Product2
import app.label.text.UiText
import app.model.basket.BonusLabelViewData
import app.model.basket.TitleViewData
import app.pricing2.PriceDisplay
import app.pricing2.PriceOriginalViewData
import app.product.buildLabel
import app.product.getNote
import app.product.toAvailability
import app.product.toDeliveryInfo
import app.product.toPriceDisplay
import app.product.unitPrice
import app.quantity2.PlusMinViewData
import labeloptions.LabelOptions

/** A product card's price: the display price in the product's promotion colour. */
fun Product2.toSummaryViewData(): PriceDisplay = toPriceDisplay()

/** The price before the offer, shown struck beside the offer price; none without both prices. */
fun Product2.toInfoViewData(): PriceOriginalViewData? = unitPrice

/**
 * The card's basket button: the plus/min control with the product's quantity, plus enabled while more can be
 * added (under the last reserved amount, below 99).
 */
fun Product2.toBasketButtonViewData(
    lastReservedAmount: Int,
    quantity: Int,
    canBeAddedToBasket: Boolean,
    increaseTapArea: Boolean,
    showSmallIcons: Boolean,
): PlusMinViewData = toAvailability(lastReservedAmount, quantity, canBeAddedToBasket, increaseTapArea, showSmallIcons)

/** The card's bonus label: the server's text, or the personal offer or bundle label. */
fun Product2.toLabelViewData(): BonusLabelViewData? = buildLabel()

/** The card's title, in the lines the options leave it. */
fun Product2.toLabelsViewData(options: LabelOptions): TitleViewData = toDeliveryInfo(maxLines = options.titleMaxLines)

/** The card's unit size line: the product's note. */
fun Product2.toAvailabilityViewData(): UiText? = getNote()
