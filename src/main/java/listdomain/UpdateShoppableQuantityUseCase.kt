/*
 * Sets a list item's quantity on the current list and passes along the item's image URL.
 */
package listdomain

import app.listing.ListItem
import javax.inject.Inject

class UpdateShoppableQuantityUseCase @Inject constructor(
    val getCurrentListUseCase: GetCurrentListUseCase,
) {
    fun updateQuantity(shoppable: ListItem, quantity: Int) {
        // With no current list, the call does nothing.
        getCurrentListUseCase.currentList?.updateLine(shoppable, shoppable.imageUrl, quantity)
    }
}
