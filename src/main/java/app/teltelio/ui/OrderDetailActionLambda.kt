/*
 * Runs one of four click actions picked by index, using the owner and item captured at
 * construction; branches other than 0 only forward a value to a callback held by the owner.
 */
package app.teltelio.ui

import app.analytics.event.ObvaBexEvent
import app.ingredient.selection.IngredientItem
import app.ingredient.selection.TelteLioUiEvent
import app.orderui.OrderAction
import app.product.ObvaBex
import app.ui.actions.UiAction
import app.ui.list.SelectableItem
import app.util.parseObvaBex
import nl.ah.appie.myorders.detail.adapters.OrderDetailActionLaneAdapterDelegate
import teltelio.TelteLioViewModel

/**
 * No-argument callbacks sharing a class; [index] selects which one runs.
 */
internal class OrderDetailActionLambda(private val index: Int, private val owner: Any?, private val item: Any?) : () -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (index) {
            0 -> {
                val ingredient = item as IngredientItem.Mandatory
                val id = ingredient.id
                val viewModel = owner as TelteLioViewModel
                val completeIngredient = ingredient.completeIngredient
                // The id is stored on the view model before the edit event is emitted and the
                // tracking event sent.
                viewModel.selectedIngredientId = id
                // The ObvaBex value pairs the raw ingredient text with its parsed form and a false
                // flag.
                val obvaBex = ObvaBex(completeIngredient, parseObvaBex(completeIngredient), false)
                viewModel.uiStateFlowSource.emit(TelteLioUiEvent.EditObvaBex(obvaBex))
                viewModel.eventTracker.track(ObvaBexEvent(completeIngredient))
            }

            1 -> {
                // Forwards the item's payload, not the item itself, to the owner function.
                val payload = (item as SelectableItem).payload
                (owner as (Any?) -> Any?).invoke(payload)
            }

            2 -> {
                (owner as (Any?) -> Any?).invoke(item as UiAction.Clicked)
            }

            else -> {
                (owner as OrderDetailActionLaneAdapterDelegate).onAction.invoke(item as OrderAction)
            }
        }
    }
}
