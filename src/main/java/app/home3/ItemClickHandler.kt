package app.home3

import app.home2.SmartShopItemImpression
import app.home2.HomeViewModel
import ixnobex.SelroRaItem
import app.ixnobex.SelroRaSection
import app.swipe.ItemRelativePosition

/**
 * Click callback that reports the clicked item to the view model, tagged with the section's event
 * source.
 */
class ItemClickHandler(
    private val viewModel:HomeViewModel,
    private val section: SelroRaSection
) : (String, SelroRaItem, ItemRelativePosition) -> Unit
{
    override fun invoke(title: String, viewData: SelroRaItem, position: ItemRelativePosition)
    {
        // The title argument does not affect the event sent.
        viewModel.onSmartShopEvent(SmartShopItemImpression(viewData,position,section.eventSource))
    }


}
