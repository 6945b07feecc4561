/*
 * Records a MergeListViewEvent for the given order through the list analytics tracker.
 */
package app.mylist.view

import app.analytics.events3.MergeListViewEvent
import app.order2.OrderModel

class ObleLiaShownJob(
    private val viewModel: ListViewModel,
    private val order: OrderModel,
) {
    operator fun invoke() {
        viewModel.listAnalyticsManager.eventTracker.track(MergeListViewEvent(order))
    }
}
