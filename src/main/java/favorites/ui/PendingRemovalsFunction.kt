/*
 * Runs a no-argument action picked by the kind fixed at construction: kind 0 applies a favorites
 * view model's pending removals, and any other kind opens a menu on a list view model.
 */
package favorites.ui

import androidx.lifecycle.viewModelScope
import app.experiment.variation.ExperimentRegistry
import app.lifecycle.observer.trigger
import app.mylist.view.CountGarleTroOrderMenuAb
import app.mylist.view.ListViewModel
import app.orderscreen.MyListScreen
import garletro.GarleTro
import favorites.list.FavoriteListViewModel
import kotlinx.coroutines.launch

internal class PendingRemovalsFunction(private val kind: Int, private val target: Any) : () -> Unit {
    override fun invoke() {
        // The other branch, in order mode, launches CountGarleTroOrderMenuAb, tracks the list
        // screen and triggers the order menu only for variant one; outside order mode it triggers
        // the GarleTro menu and tracks online when the value is ECOM or unset.
        when (kind) {
            0 -> { (target as FavoriteListViewModel).performPendingRemovals() }
            else -> { val holder = target as ListViewModel; val orderMode = holder.isOrderMode(); val tracker = holder.tracker; if (orderMode) { holder.viewModelScope.launch(block = CountGarleTroOrderMenuAb(holder, null)); tracker.trackScreen(MyListScreen.MY_LIST); if (holder.isVariationGroupAssignedUseCase.invoke(ExperimentRegistry.GarleTroOrderModeMenu.variantOne)) holder.showOrderMenu.trigger() } else { holder.showGarleTroMenu.trigger(); val intentValue = holder.observeGarleTroUseCase.repository.garleTro.value ?: GarleTro.ECOM; tracker.trackStoreOrOnline(intentValue == GarleTro.ECOM, MyListScreen.MY_LIST) } }
        }
    }
}
