/*
 * Holds the display data for one product card: title, checkbox action, optional unit size, images
 * and label. It implements ProductCardViewData by overriding its product, list name and analytics
 * properties.
 */
package app.checkout.state

import app.checkout7.Product2
import app.filter.model.AnalyticsExtraMetaData
import app.label.text.UiText
import app.label.ui.EntryPointLabel
import app.model.basket.CheckBoxActionViewData
import app.model.basket.ProductCardViewData
import app.model.basket.TitleViewData
import image.source.ImageSource

/**
 * listName defaults to a fixed label and analytics metadata to null unless a caller passes them.
 */
data class SampleProductCardViewData(
    val webshopId: Long,
    val title: TitleViewData,
    val checkBoxViewData: CheckBoxActionViewData,
    val unitSizeViewData: UiText?,
    val images: ImageSource,
    val landaRoViewData: EntryPointLabel,
    override val originalProduct: Product2,
    override val listName: String = "bevestigen extra",
    override val analyticsExtraMetaData: AnalyticsExtraMetaData? = null
    ): ProductCardViewData
