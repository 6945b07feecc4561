@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.cooking.overview

import kotlin.jvm.internal.FunctionReferenceImpl
import app.analytics.events4.BubbleClickEvent
import app.helpers.indexOfFirstOrNull
import app.home.Destination
import app.home.lanes.BubbleCollectionViewData
import app.home.lanes.BubblesLaneViewData

public class OnLaneItemSelected(
    arity: Int,
    flags: Int,
    ownerClass: Class<*>,
    receiver: Any,
    signature: kotlin.String,
    name: kotlin.String
) : FunctionReferenceImpl(arity, receiver, ownerClass, name, signature, flags),
    Function2<BubblesLaneViewData, BubbleCollectionViewData, Unit> {
    override fun invoke(
        lane: BubblesLaneViewData,
        item: BubbleCollectionViewData
    ) {
        val viewModel: CookingOverviewViewModel = this.receiver as CookingOverviewViewModel
        // The position is found by equality, so when bubbles are equal the first match gives the
        // index.
        val itemListIndex: Int? = lane.bubbles.indexOfFirstOrNull { it == item }
        val items: List<BubbleCollectionViewData> = lane.bubbles
        // A null index skips only the click tracking. Navigation below still happens, and count is
        // the full lane size.
        itemListIndex?.let { position ->
            viewModel
                .eventTracker
                .track(
                    BubbleClickEvent(
                        bubble = item,
                        index = position,
                        count = items.size
                    )
                )
        }
        val id: Int = item.id
        // Ids are collected in lane order, and duplicates are kept. For example, bubbles with ids
        // 7, 3 and 9 give bubblesOrder [7, 3, 9].
        val collectionItemsIds: MutableList<Int> = arrayListOf<Int>()
        val iterator2: Iterator<BubbleCollectionViewData> = items.iterator()
        while (iterator2.hasNext()) {
            collectionItemsIds.add(iterator2.next().id)
        }
        // Posted whether or not the bubble was found in the lane, using the tapped item's own id
        // and title.
        viewModel.eventChannel.post(
            Destination.BubbleCollection(
                id = item.id,
                bubbleTitle = item.title,
                bubblesOrder = collectionItemsIds
            )
        )
    }
}
