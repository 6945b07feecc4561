/*
 * Turns one argument into one of three actions: start ordering activation on the view model, send
 * an image-click gallery event, or store a layout size in a tracker.
 */
package app.orders.overview

import androidx.compose.ui.layout.LayoutCoordinates
import kotlinx.coroutines.Dispatchers
import app.stamps.ui.ItemFractionTracker
import androidx.lifecycle.viewModelScope
import myorders.overview.OnOrderingActivatedCoroutine
import myorders.overview.OrdersOverviewViewModel
import ui.event.GalleryEvent
import kotlinx.coroutines.launch

// Shared callback body; kind selects which receiver and action are used.
class ForwardingLambda(val receiver: Any, val kind: Int) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (kind) {
            0 -> {
                val vm = receiver as OrdersOverviewViewModel
                // Runs on Dispatchers.Default inside viewModelScope, so it ends with the view
                // model; p1 is ignored.
                vm.viewModelScope.launch(Dispatchers.Default) { OnOrderingActivatedCoroutine(vm).invoke(this) }
            }
            // p1 must be an Int; it is wrapped in ImageClickEvent before the receiver gets it.
            1 -> (receiver as (Any) -> Unit).invoke(GalleryEvent.ImageClickEvent(p1 as Int))
            else -> (receiver as ItemFractionTracker<*>).sizeState.value = (p1 as LayoutCoordinates).size
        }
    }
}
