package app.fragment.base

import com.eldevex.albertheijn.R

import app.model.basket.SmallProductCardViewData
import javax.inject.Inject
import productcard.ResponsiveProductCardMapper
import productcard.ResponsiveProductCardViewDataMapper
import productcard.ResponsiveProductCardViewDataMapperParams
import app.shoppinglist.model.ShoppingListEntry
import app.label.text.RawString
import app.label.text.ResourceString

class SharedListViewDataMapper @Inject constructor(
    smallProductCardViewDataMapper: ResponsiveProductCardViewDataMapper,
) {
    /**
     * Held as the base mapper type, so the result must be cast back to SmallProductCardViewData
     * below.
     */
    private val smallProductCardViewDataMapper: ResponsiveProductCardMapper = smallProductCardViewDataMapper

    fun map(sharedItems: List<ShoppingListEntry>): List<SharedListItem> =
        sharedItems.map { entry ->
            when (entry) {
                is ShoppingListEntry.Product -> {
                    // The cast throws if the mapper returns any other view data type; the copy
                    // hides the stepper and both swipe actions on the preview card.
                    val cardViewData = (smallProductCardViewDataMapper.map(
                        ResponsiveProductCardViewDataMapperParams(entry.productModel, "", null)
                    ) as SmallProductCardViewData).copy(
                        actionComponentViewData = null,
                        enableRightSwipe = false,
                        enableLeftSwipe = false,
                    )
                    // The quantity is passed as a format argument to the string resource, so 3
                    // becomes that resource's text with 3 filled in. A line without a quantity counts as one.
                    SharedListItem.Product(
                        cardViewData,
                        ResourceString(R.string.sharedList_product_quantity, listOf(entry.quantity ?: 1)),
                    )
                }
                is ShoppingListEntry.Note -> SharedListItem.NoteItem(title = RawString(entry.description))
            }
        }
}
