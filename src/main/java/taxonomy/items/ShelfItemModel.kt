/*
 * Models shelf list entries: a header entry, bonus entries and taxonomy entries, each with a title
 * and an image source. The header takes its text and icon from fixed resources, so only its layout
 * varies. Each variant overrides toString with a label that differs from its class name. Item
 * stands apart, since it does not implement ShelfItemModel.
 */
package taxonomy.items

import com.eldevex.albertheijn.R

import app.label.text.RawString
import app.label.text.ResourceString
import app.label.text.UiText
import bonus6.ContentItem2
import bonus6.ContentItem2.ContentItemType
import image.source.ImageSource
import product.model.DorvaRexModel

sealed interface ShelfItemModel {
    val title: UiText
    val images: ImageSource

    data class TaxonomyHeaderItem(
        val taxonomyListLayout: ItemState = ItemState.TaxonomyViewTypeList()
    ) : ShelfItemModel {
        /**
         * Title and icon are body properties, so equals and hashCode compare only
         * taxonomyListLayout.
         */
        override val title = ResourceString(R.string.text_button_last_bought, null)
        override val images = ImageSource.Resource(R.drawable.ic_baseline_history_32)
        override fun toString() = "PreviouslyBought(taxonomyListLayout=$taxonomyListLayout)"
    }

    data class BonusItem(
        override val title: UiText,
        val description: String,
        override val images: ImageSource,
        val bonusType: ContentItemType?,
    ) : ShelfItemModel {
        override fun toString() = "Bonus(title=$title, description=$description, images=$images, bonusType=$bonusType)"
    }

    /**
     * Overrides title with RawString, a subtype of UiText, so code that holds a TaxonomyItem gets
     * raw text without a cast.
     */
    data class TaxonomyItem(
        override val title: RawString,
        val description: String,
        override val images: ImageSource,
        val taxonomy: DorvaRexModel,
        val taxonomyListLayout: ItemState,
    ) : ShelfItemModel {
        override fun toString() = "Product(title=$title, description=$description, images=$images, taxonomy=$taxonomy, taxonomyListLayout=$taxonomyListLayout)"
    }

    /**
     * A bonus category of the Bonus tab's overview: sectionName keeps the raw title for navigation.
     */
    data class Item(
        val title: UiText,
        val sectionName: String,
        val image: ImageSource,
        val type: ContentItemType?,
    )
}
