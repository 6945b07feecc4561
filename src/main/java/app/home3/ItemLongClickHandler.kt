package app.home3

import app.home2.SmartShopEvent
import app.home2.HomeViewModel
import ixnobex.SelroRaItem
import ixnobex.PageEntriesLaneViewData as SelroRaSection
import app.swipe.ItemRelativePosition

/**
 * The lane's item-click callback: asks the view model to open the item, tagged with the lane's
 * title.
 */
class ItemLongClickHandler
    (
    private val viewModel: HomeViewModel,
    private val section: SelroRaSection
) : (SelroRaItem, ItemRelativePosition, String, String) -> Unit
{
    override fun invoke(viewData:SelroRaItem, position:ItemRelativePosition, title: String, subtitle: String)
    {
        // The title and subtitle arguments do not affect the event sent.
        viewModel.onSmartShopEvent(SmartShopEvent.OnOpenSmartShopItem(viewData, position, section.title))
    }


}
