/*
 * Packs several unrelated callbacks into one Function1 class. The constructor's kind picks the
 * branch that invoke runs, and target holds the object that branch acts on, cast to the type that
 * branch needs. If kind, target and argument don't match, the call fails with ClassCastException.
 */
package app.quantity2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.IntSize
import android.content.res.Resources
import app.favorites.overview.FavoriteOverviewViewModel
import app.favorites.overview.FavoriteOverviewAction
import app.lists.tracking.FavoriteTileClickTracking
import favorites2.FavoriteListOverviewViewData
import nl.ah.appie.product.details.ui.view.ProductDetailFragment

class ActionHandler(val kind: Int, val target: Any) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        when (kind) {
            0 -> {
                with(p1 as SemanticsPropertyReceiver) {
                    role = Role.Checkbox
                    contentDescription = target as String
                }
            }
            1 -> {
                val item = p1 as FavoriteListOverviewViewData
                val id = item.id
                val viewModel = target as FavoriteOverviewViewModel
                // The tile click is tracked first, then an event is sent that opens the favourite
                // list with the item's id.
                viewModel.analyticsManager.analytics.track(FavoriteTileClickTracking())
                viewModel.navigationEvents.send(FavoriteOverviewAction.OpenFavoriteList(id))
            }
            2 -> {
                val loaded = p1 as Boolean
                (target as ProductDetailFragment).isLoaded = loaded
            }
            3 -> {
                val size = p1 as IntSize
                (target as MutableState<IntSize>).value = size
            }
            else -> {
                // The argument is only cast, which throws if it is not Resources. Its value is
                // otherwise ignored, and target runs with no arguments.
                p1 as Resources
                (target as Function0<Unit>).invoke()
            }
        }
    }
}
