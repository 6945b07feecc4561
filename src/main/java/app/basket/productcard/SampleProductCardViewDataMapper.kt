package app.basket.productcard

import com.eldevex.albertheijn.R

import app.checkout.state.SampleProductCardViewData
import app.label.text.ResourceString
import app.label.ui.EntryPointLabel
import app.model.basket.CheckBoxActionViewData
import app.model.basket.ProductCardViewData
import app.product.ProductMapper
import image.source.toUrls
import productcard.ProductCardMapper
import productcard.ProductCardMapperParams
import style.ColorStyle

/**
 * Maps a sample product chosen at checkout to a product card with a checkbox and a label.
 */
class SampleProductCardViewDataMapper : ProductCardMapper {

    override fun map(params: ProductCardMapperParams): ProductCardViewData {
        // The cast throws ClassCastException if any other params type is passed in, so callers
        // must use SampleProductCardViewDataMapperParams.
        return create(params as SampleProductCardViewDataMapperParams)
    }

    companion object {
        fun create(params: SampleProductCardViewDataMapperParams): SampleProductCardViewData =
            with(params) {
                val product = product
                val webShopId = product.webShopId
                val title = ProductMapper.toDeliveryInfo(product = product)
                // The checkbox can only be toggled when the sample is rejectable; its checked
                // state follows isSelected.
                val checkboxAction = CheckBoxActionViewData(
                    color = ColorStyle.Ah,
                    checked = isSelected,
                    checkable = sample.rejectable
                )
                val note = ProductMapper.getNote(product)
                val images = product.images.toUrls()
                // Premium samples get the premium label; every other sample is labelled as free.
                val bonusLabel = EntryPointLabel.BonusLabel(
                    label = ResourceString(stringResId = if (sample.isPremium) R.string.premium else R.string.general_transform_free
                    )
                )
                SampleProductCardViewData(
                    id = webShopId,
                    title = title,
                    action = checkboxAction,
                    note = note,
                    images = images,
                    bonusLabel = bonusLabel,
                    product = product
                )
            }
    }
}
