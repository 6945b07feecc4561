package app.home3

import app.home2.SmartShopEvent
import app.home2.HomeViewModel
import ixnobex.SelroRaItem
import ixnobex.PageEntriesLaneViewData as SelroRaSection
import app.swipe.ItemRelativePosition

/**
 * The lane's item-shown callback: reports the shown item to the view model, tagged with the lane's
 * title.
 */
class ItemClickHandler(
    private val viewModel:HomeViewModel,
    private val section: SelroRaSection
) : (String, SelroRaItem, ItemRelativePosition) -> Unit
{
    override fun invoke(title: String, viewData: SelroRaItem, position: ItemRelativePosition)
    {
        // The title argument does not affect the event sent.
        viewModel.onSmartShopEvent(SmartShopEvent.OnSmartShopItemImpression(section.title, viewData, position))
    }


}
