/*
 * Turns navigation events into sheet actions: a Back event hides the bottom sheet through its
 * scope, and any other event is ignored.
 */
package app.fragment.base

import app.ui.components.SheetItemScope
import kotlinx.coroutines.flow.FlowCollector

class ReceiveSharedListCollector(private val fragment: ShoppingListFragment, private val scope: SheetItemScope) :
    FlowCollector<NavigationEvent> {
    override suspend fun emit(value: NavigationEvent) {
        when (value) {
            is NavigationEvent.Back -> scope.hideSheet()
            else -> {
                // no-op
            }
        }
    }
}
