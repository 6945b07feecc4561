package app.checkout.state

import app.checkout7.Product2
import app.filter.model.AnalyticsExtraMetaData
import app.label.text.UiText
import app.label.ui.EntryPointLabel
import app.model.basket.CheckBoxActionViewData
import app.model.basket.ProductCardViewData
import app.model.basket.TitleViewData
import image.source.ImageSource

data class SampleProductCardViewData(
    val webshopId: Long,
    val title: TitleViewData,
    val checkBoxViewData: CheckBoxActionViewData,
    val unitSizeViewData: UiText?,
    val images: ImageSource,
    val landaRoViewData: EntryPointLabel,
    val originalProduct: Product2,
    val listName: String = "bevestigen extra",
    val analyticsExtraMetaData: AnalyticsExtraMetaData? = null
    ): ProductCardViewData {
    /**
     * Returns the list name, not the title text, so analytics sees the list this card belongs to.
     */
    override fun getTitle(): String = listName

    /**
     * Null unless extra analytics metadata was supplied.
     */
    override fun getBadge(): AnalyticsExtraMetaData? = analyticsExtraMetaData

    override fun getDetails(): Product2 = originalProduct
}
