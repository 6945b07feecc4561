/*
 * Runs one of four handlers picked by index, with owner and item captured at construction: opening
 * product detail for an ingredient, setting a semantics description, delivering a single-shot live
 * event, or repositioning an item in a grid list.
 */
package app.teltelio.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.lifecycle.Observer
import app.ingredient.selection.IngredientItem
import app.ingredient.selection.TelteLioUiEvent
import app.lifecycle.SingleLiveEvent
import app.model.basket.ProductCardViewData
import app.productlist2.ItemGridUtils
import app.productsearch3.AdPositionCalculator
import app.productsearch3.ProductSearchViewModel
import shop.viewdata.MissingProductViewData
import teltelio.TelteLioViewModel

/**
 * One-argument callbacks sharing a class; [index] selects which one runs.
 */
internal class ListUpdateLambda(
    private val index: Int,
    private val owner: Any?,
    private val item: Any?,
) : (Any?) -> Any? {

    override fun invoke(funParam: Any?): Any? {
        when (index) {
            0 -> {
                funParam as ProductCardViewData
                val id = (item as IngredientItem.Mandatory).id
                val viewModel = owner as TelteLioViewModel
                // Nothing is emitted unless the ingredient is found and has a product; the detail
                // event carries the selection's quantity.
                val selection = viewModel.ingredientsState.value.findIngredientById(id)
                if (selection != null) {
                    val product = selection.product
                    if (product != null) {
                        viewModel.uiStateFlowSource.emit(TelteLioUiEvent.ProductDetail(selection.quantity, product))
                    }
                }
                return Unit
            }

            1 -> {
                val receiver = funParam as SemanticsPropertyReceiver
                // The captured owner string wins; when it is null the item string is used instead.
                val description = owner as String?
                receiver.contentDescription = description ?: item as String
                return Unit
            }

            2 -> {
                // Only deliver a value that has not been consumed yet.
                if ((owner as SingleLiveEvent<*>).pending.compareAndSet(true, false)) {
                    @Suppress("UNCHECKED_CAST")
                    (item as Observer<Any?>).onChanged(funParam)
                }
                return Unit
            }

            else -> {
                val items = (funParam as List<*>).toMutableList()
                // Removes only the first equal element; if item was absent, nothing is removed and
                // it is still inserted.
                items.remove(item)
                val viewModel = owner as ProductSearchViewModel
                // The insert position comes from the current column count and the list after
                // removal.
                items.add(AdPositionCalculator.calculateInsertIndex(viewModel.gridColumnCountState.state().value, items), item)
                val columnCount = viewModel.gridColumnCountState.state().value
                // The reordered list is grouped using the column count and the two card classes
                // listed.
                return ItemGridUtils.groupIntoColumns(items, columnCount, listOf(ProductCardViewData::class, MissingProductViewData::class))
            }
        }
    }
}
