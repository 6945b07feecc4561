package app.web.legacy

import app.analytics.events3.SortingStoreChangedEvent
import app.listmenu.ShoppingListDependencies

/**
 * The sort sheet's store row while no store is chosen yet: tracks the store choice as a first choice (not a change).
 */
class WebSortCallback(private val dependencies: ShoppingListDependencies) : () -> Unit {
    override fun invoke() {
        dependencies.analyticsManager.eventTracker.track(SortingStoreChangedEvent(false))
    }
}
