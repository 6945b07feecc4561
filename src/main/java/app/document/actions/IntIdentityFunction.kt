/*
 * Returns the index unchanged and ignores the item, so each key follows the list position.
 */
package app.document.actions

import app.bonus.screen.ProductListItem
class IntIdentityFunction : Function2<Int, ProductListItem, Int> {

    override fun invoke(index: Int, item: ProductListItem): Int {
        return index
    }
}
