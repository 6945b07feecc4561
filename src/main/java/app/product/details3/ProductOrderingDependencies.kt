/*
 * Groups the three collaborators that product ordering needs so they travel together as one
 * constructor argument.
 */
package app.product.details3

import app.shoppinglist.ShoppingListSummary2
import listdomain.CanProductBeOrderedUseCase
import listdomain.ListHolderUseCase

class ProductOrderingDependencies(
    val canProductBeOrderedUseCase: CanProductBeOrderedUseCase,
    val linesEditor: ShoppingListSummary2,
    val observeListUseCase: ListHolderUseCase,
)
