/*
 * Holds the display data for a full basket product card: a title, an optional checkbox, price and
 * original price, unit size, images, an optional action button and labels, and an unavailable
 * flag. The three override properties fulfil ProductCardViewData by carrying the source product,
 * the list name and analytics extras.
 */
package app.model.basket

import image.source.ImageSource
import app.label.text.UiText
import app.label.ui.EntryPointLabel
import app.pricing2.PriceDisplay
import app.pricing2.PriceOriginalViewData
import app.checkout7.Product2
import app.filter.model.AnalyticsExtraMetaData

data class BasketProductCardViewData(
    val title: TitleViewData,
    val checkBoxViewData: CheckBoxViewData?,
    val price: PriceDisplay,
    val priceOriginal: PriceOriginalViewData?,
    val unitSizeViewData: UiText?,
    val images: ImageSource,
    val actionComponentViewData: ProductButton?,
    val landaRoViewData: EntryPointLabel?,
    val bonusPeriodLabelViewData: BonusLabelViewData?,
    val availabilityLabelViewData: UiText?,
    val minMaxLabelViewData: UiText?,
    val isUnavailableIndicatorVisible: Boolean,
    override val originalProduct: Product2,
    override val listName: String,
    override val analyticsExtraMetaData: AnalyticsExtraMetaData?

) : ProductCardViewData
