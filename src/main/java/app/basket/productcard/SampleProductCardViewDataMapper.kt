/*
 * Turns SampleProductCardViewDataMapperParams into a SampleProductCardViewData for a sample
 * product card. map only delegates to the companion create, so the same conversion can be called
 * without a mapper instance. create reads the product, the selection state and the sample flags
 * from the params and assembles the title, checkbox, note, images and label into the view data,
 * along with the original product and the analytics fields.
 */
package app.basket.productcard

import com.eldevex.albertheijn.R

import app.checkout.state.SampleProductCardViewData
import app.label.text.ResourceString
import app.label.ui.EntryPointLabel
import app.model.basket.CheckBoxActionViewData
import app.product.getNote
import app.product.toDeliveryInfo
import image.source.toUrls
import productcard.ProductCardMapper
import style.ColorStyle

class SampleProductCardViewDataMapper : ProductCardMapper<SampleProductCardViewDataMapperParams, SampleProductCardViewData> {

    override fun map(params: SampleProductCardViewDataMapperParams): SampleProductCardViewData = create(params)

    companion object {
        fun create(params: SampleProductCardViewDataMapperParams): SampleProductCardViewData =
            with(params) {
                val product = product
                val webShopId = product.webshopId
                // The title is capped at two lines and is never struck through.
                val title = product.toDeliveryInfo(maxLines = 2, isStrikeThrough = false)
                val checkboxAction = CheckBoxActionViewData(
                    colorStyle = ColorStyle.Ah,
                    isChecked = isSelected,
                    isEnabled = sample.rejectable
                )
                val note = product.getNote()
                val images = product.images.toUrls()
                val bonusLabel = EntryPointLabel.BonusLabel(
                    text = ResourceString(stringResId = if (sample.isPremium) R.string.premium else R.string.general_transform_free
                    )
                )
                SampleProductCardViewData(
                    webshopId = webShopId,
                    title = title,
                    checkBoxViewData = checkboxAction,
                    unitSizeViewData = note,
                    images = images,
                    landaRoViewData = bonusLabel,
                    originalProduct = product,
                    listName = listName,
                    analyticsExtraMetaData = analyticsExtraMetaData
                )
            }
    }
}
