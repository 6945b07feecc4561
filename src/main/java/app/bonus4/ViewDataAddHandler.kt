/*
 * On a tap, tracks the tap at the given index and then posts navigation to an advertisement
 * destination built from the item's model.
 */
package app.bonus4

import app.swipe.ItemRelativePosition
import bonus.overview.TalmeVioViewModel
import shopping.intent.state.GarleTroState.Available as SearchViewData
import app.navigation.destinations.Destination.AdvertisementDestination

/**
 * Handles SearchViewData click event with navigation.
 */
internal class ViewDataAddHandler(private val viewModel: TalmeVioViewModel) : (Int, SearchViewData) -> Unit {
    override fun invoke(p1: Int, p2: SearchViewData) {
        val model = p2.model
        // The position is built from the index alone, with its second value left null.
        val itemRelativePosition = ItemRelativePosition(p1, null)
        viewModel.advertisementAnalyticsTracker.trackTap(p2, itemRelativePosition)
        viewModel.advertisementEvents.post(AdvertisementDestination(model))
    }
}
