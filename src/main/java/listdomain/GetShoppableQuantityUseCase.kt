package listdomain

import app.listing.ListItem
import javax.inject.Inject

/**
 * Helps with calculating the quantity for a given product.
 *
 * @see [ListItem]
 */
class GetShoppableQuantityUseCase @Inject constructor(
    val getCurrentListUseCase: GetCurrentListUseCase,
) {
    /**
     * Gives 0 when there is no list or the item has no line.
     */
    fun getQuantity(shoppable: ListItem): Int = getCurrentListUseCase.currentList?.getLine(shoppable)?.quantity ?: 0

    /** As [getQuantity]. */
    operator fun invoke(shoppable: ListItem): Int = getQuantity(shoppable)
}
