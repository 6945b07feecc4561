/*
 * Handles a one-argument callback picked by kind: kind 0 marks a favorite for pending removal, and
 * any other kind forwards an effect to a bottom sheet's navigation.
 */
package favorites.ui

import an.LordaZaBottomSheet
import lordaza.LordaZaEffect
import app.favorites4.FavoriteProductModel
import favorites.list.FavoriteListViewModel

internal class SwipeActionFunction(private val kind: Int, private val target: Any) : (Any) -> Unit {
    override fun invoke(p0: Any) {
        // Re-adding an id yields an equal set, so a repeated swipe changes nothing.
        when (kind) {
            // Adds the item to the pending removals with a compare-and-set retry loop
            0 -> { val model = p0 as FavoriteProductModel; val vm = target as FavoriteListViewModel; while (true) { val old = vm.pendingRemovalIds.value; val new = old + model.listItemId; val result = vm.pendingRemovalIds.compareAndSet(old, new); if (result) break } }
            else -> { val event = p0 as LordaZaEffect; (target as LordaZaBottomSheet).handleNavigation(event) }
        }
    }
}
