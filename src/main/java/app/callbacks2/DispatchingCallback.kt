/*
 * Dispatches one Function1 across several call sites by caseIndex, casting the argument and
 * capturedValue to each case's types, so a mismatched pair throws ClassCastException. Case 0 and
 * the default pass a semantics receiver and a string to x_2.f. Case 1 syncs a fragment's list with
 * new view data, case 2 opens a rename dialog and logs an event, and case 3 forwards layout
 * coordinates.
 */
package app.callbacks2

import android.content.res.Resources
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.cookbook.CookbookCategoryOverviewScreen
import app.mylist.view.CustomerServiceFragment
import app.monitoring.LoadingState
import app.recipe.event.FavoriteListTitleEditAction
import app.recipe.event.FavoriteListTitleEditEvent
import app.ui.viewdata2.ListViewData
import cookbook.view.CookbookAction
import logging.Logger
import payment.ui.BankViewData
import q1.x_2

// One Function1 shared by several call sites; caseIndex selects which body runs.
class DispatchingCallback(val capturedValue: Any, val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> { val s = p1 as SemanticsPropertyReceiver; x_2.f(s, capturedValue as String) }
        1 -> {
            val data = p1 as ListViewData<*>
            val fragment = capturedValue as CustomerServiceFragment
            fragment.binding().listRecycler.setDraggingEnabled(data.isDraggingEnabled)
            val listView = fragment.binding().listRecycler
            // The scroll anchor is read before submitItems, so it holds the position from before
            // the new items arrive.
            val anchor = listView.currentScrollPositionWithOffset
            fragment.viewModel().submitItems(data.items)
            // The pre-submit anchor is restored only while a swipe state exists or anchor.first is
            // 0; otherwise the list keeps whatever position submitItems leaves.
            if (listView.dragHelper?.hasSwipeState == true || anchor.first == 0) {
                listView.scrollToPositionWithOffset(anchor)
            }
            // savedState is applied once and then cleared, so later emissions do not reset the
            // layout again.
            fragment.savedState?.let {
                fragment.binding().listRecycler.layoutManager?.onRestoreInstanceState(it)
                fragment.savedState = null
            }
            with(fragment.myListApdexTrackingDelegate) {
                // getAndSet(true) lets only the first emission log and track LOADING; later ones
                // find finished already true.
                if (!finished.getAndSet(true)) {
                    Logger.tag("MyListApdexTrackingDelegate")
                    Logger.log("stop tracking ${LoadingState.LOADING.label}")
                    monitor.track(LoadingState.LOADING)
                }
            }
        }
        2 -> {
            p1 as Resources
            val cookbookVM = (capturedValue as CookbookCategoryOverviewScreen).viewModel.value
            cookbookVM.viewEvents.send(CookbookAction.CookbookCategoryMoreMenuEditCategoryNameDialog(cookbookVM.getSearchQuery()))
            val favoriteListTitleEditEvent =
                FavoriteListTitleEditEvent(FavoriteListTitleEditAction.OPEN,)
            cookbookVM.eventTracker.track(favoriteListTitleEditEvent)
        }
        3 -> (capturedValue as (LayoutCoordinates) -> Unit).invoke(p1 as LayoutCoordinates)
        else -> { val s = p1 as SemanticsPropertyReceiver; x_2.f(s, (capturedValue as BankViewData).name) }
    }
}
