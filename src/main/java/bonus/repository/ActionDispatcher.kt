/*
 * Builds lambdas that each capture one screen object (an activity, a fragment, a description list
 * or a drag state) and forward later calls to it. Callers create a lambda once and invoke it when
 * a result, removal, view creation or layout pass happens. The removal lambda reads and changes
 * the fragment's view model, line provider and current list in a fixed order.
 */
package bonus.repository

import android.content.Context
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import catalog.Product
import draggable.DraggableOffsetState
import kotlin.math.roundToInt
import nl.ah.appie.feature.component.bonusgrouplist.extradescriptions.view.ExtraDescriptionsView
import nl.ah.appie.model.list.ListLine
import nl.ah.appie.belbetor.checkout.BelbetorCheckoutActivity
import app.listing.ListItem as Shoppable
import app.mylist.view.ItemGesture
import shoppinglist.ShoppingListFragment

/**
 * Splits the pair and passes its first and second strings, in that order, to the activity's view
 * model.
 */
internal fun onBelbetorResult(activity: BelbetorCheckoutActivity) =
    { pair: Pair<String, String> ->
        val first = pair.first
        val second = pair.second
        activity.viewModel.handle(first, second)
    }

/**
 * Does nothing when no line matches the shoppable. Otherwise the quantity is negated, so a line
 * holding 3 gets an update of -3.
 */
internal fun onRemoveShoppable(fragment: ShoppingListFragment) =
    { shoppable: Shoppable ->
        val viewModel = fragment.viewModel
        val lineProvider = viewModel.lineProvider
        val line: ListLine? = lineProvider.findLine(shoppable)
        if (line != null) {
            // Remove the full quantity of the line
            viewModel.updateQuantity(shoppable, line.isStricken, line.quantity * -1, ItemGesture.Remove)
            // Tracking checks the line's own shoppable, not the passed one, so only a Product line
            // reports a removal.
            val lineShoppable = line.shoppable
            if (lineShoppable is Product) {
                viewModel.productTracker.onRemoved(lineShoppable)
            }
            // Deletion runs after the quantity update and tracking, and is skipped when there is
            // no current list.
            lineProvider.currentList()?.delete(shoppable)
        }
    }

/**
 * Each call creates a new view for the given context and fills it with the captured descriptions.
 */
internal fun extraDescriptionsFactory(descriptions: List<String>) =
    { context: Context ->
        val view = ExtraDescriptionsView(context, null)
        view.setDescriptions(descriptions)
        view
    }

/**
 * Rounds the current drag offset to whole pixels on the y axis and leaves x at 0, e.g. 12.6
 * becomes (0, 13).
 */
internal fun verticalOffset(state: DraggableOffsetState): Density.() -> IntOffset = {
    IntOffset(0, state.currentOffset().roundToInt())
}
