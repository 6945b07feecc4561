/*
 * Runs one of four actions chosen by caseId, each casting captured and value to its branch's types
 * and returning Unit. Cases 1 and 3 pass the argument to a listener held by the captured object,
 * case 2 starts background work when a timer fires, and case 0 sets a content description.
 */
package app.checkout

import kotlinx.coroutines.Dispatchers
import app.home2.HomeEventListener
import app.home2.BriteTixEvent
import app.listing.ListItem
import app.britetix.BriteTixViewData
import app.bridevel.BelbetorSessionMonitor
import app.bridevel.SessionListenerNotifier
import java.util.TimerTask
import nl.ah.appie.mylist.mylistview.adapters.ProductCollectionAdapter
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import kotlinx.coroutines.launch

/** Function object that runs one of several small actions on [captured], chosen by [caseId]. */
class ScopedActionFunction(val captured: Any?, val caseId: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any = when (caseId) {
        0 -> {
            (value as SemanticsPropertyReceiver).contentDescription = captured as String
            Unit
        }
        1 -> {
            val listItem = value as ListItem
            val owner = captured as ProductCollectionAdapter
            // The safe call skips the call when no long-click handler is set, so a null handler is
            // not an error.
            owner.onProductLongClicked?.invoke(listItem)
            Unit
        }
        2 -> {
            (value as TimerTask)
            val monitor = captured as BelbetorSessionMonitor
            // The timer task is only type-checked. The notifier is launched on the monitor's scope
            // on Dispatchers.Default, and launch returns without waiting for it to finish.
            monitor.scope.launch(Dispatchers.Default, block = SessionListenerNotifier(monitor, null))
            Unit
        }
        else -> {
            // Any caseId other than 0 to 2 lands here; the view data is wrapped in an Impression
            // event for the listener.
            val actionViewData = value as BriteTixViewData
            val listener = captured as HomeEventListener
            listener.onBriteTixEvent(BriteTixEvent.Impression(actionViewData))
            Unit
        }
    }
}
