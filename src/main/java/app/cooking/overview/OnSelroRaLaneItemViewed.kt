/*
 * Records an impression of a SelroRa lane item by rearranging the three arguments into a
 * SelroraCmsLaneItem event and sending it to the view model's event tracker.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.cooking.overview

import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.FunctionReferenceImpl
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
) : FunctionReferenceImpl(arity, receiver, ownerClass, name, signature, flags),
    Function3<String, SelroRaItem, ItemRelativePosition, Unit> {
    override fun invoke(
        laneTitle: String,
        item: SelroRaItem,
        itemPosition: ItemRelativePosition
    ) {
        val viewModel: CookingOverviewViewModel = this.receiver as CookingOverviewViewModel
        // The event takes item, position, title, while invoke receives the title first. Keep this
        // mapping in step if either signature changes.
        viewModel.eventTracker.track(
            SelroraCmsLaneItem(item, itemPosition, laneTitle),
        )
    }
}
