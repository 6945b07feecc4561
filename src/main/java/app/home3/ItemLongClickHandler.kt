package app.home3

import app.home2.OpenSmartShopItem
import app.home2.HomeViewModel
import ixnobex.SelroRaItem
import app.ixnobex.SelroRaSection
import app.swipe.ItemRelativePosition

/**
 * Long-click callback that asks the view model to open the item, tagged with the section's event
 * source.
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
        viewModel.onSmartShopEvent(OpenSmartShopItem(viewData,position,section.eventSource))
    }


}
