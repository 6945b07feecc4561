package app.cooking.overview

import functions.ComposableFunction3
import reflection.FunctionReferenceBase
import app.selrora.SelroraCmsLaneItem
import app.swipe.ItemRelativePosition
import ixnobex.SelroRaItem

public class OnSelroRaLaneItemViewed(
    arity: Int,
    flags: Int,
    ownerClass: Class<*>,
    receiver: Any,
    signature: kotlin.String,
    name: kotlin.String
) : FunctionReferenceBase(arity, flags, ownerClass, receiver, signature, name),
    ComposableFunction3<String, SelroRaItem, ItemRelativePosition, Unit> {
    /**
     * Tracks the lane item impression only, with lane title and position.
     */
    override fun invoke(
        laneTitle: String,
        item: SelroRaItem,
        itemPosition: ItemRelativePosition
    ) {
        val viewModel: CookingOverviewViewModel = this.receiver as CookingOverviewViewModel
        viewModel.pageTracker.eventTracker.track(
            SelroraCmsLaneItem(item, itemPosition, laneTitle),
        )
    }
}
