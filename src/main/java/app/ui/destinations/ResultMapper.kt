/*
 * Adapts one-argument callbacks by kind, with each branch casting target and p1 to its expected
 * types. The branches forward favourites results, gallery image clicks, activity results and
 * cross-sell lane lists.
 */
package app.ui.destinations

import app.models.FavoritesResult
import app.order.ui.ToggleableSection
import app.crosssell2.CrossSellLaneDelegateImpl
import app.crosssell2.CrossSellLaneDelegateImpl2
import ui.event.GalleryEvent

public class ResultMapper(private val target: Any, private val kind: kotlin.Int) : kotlin.Function1<kotlin.Any?, kotlin.Any?> {

    public override operator fun invoke(p1: Any?): Any? =
            when(kind) {
        0 -> (target as DetailsNavigator).swipeDelegate.handleResult(p1 as FavoritesResult)
        // Wraps the Int argument in an ImageClickEvent and passes it to target, which must be a
        // function.
        1 -> (target as kotlin.Function1<kotlin.Any?, kotlin.Unit>).invoke(GalleryEvent.ImageClickEvent(
    p1 as kotlin.Int))
        // Expands only when the result's a equals -1; any other value collapses the section.
        2 -> (target as ToggleableSection).setExpanded((p1 as androidx.activity.result.ActivityResult).a == -1)
        else -> ((target as CrossSellLaneDelegateImpl2).crossSellLaneDelegate as CrossSellLaneDelegateImpl).updateCrossSellLane(p1 as kotlin.collections.List<*>)
    }
}
