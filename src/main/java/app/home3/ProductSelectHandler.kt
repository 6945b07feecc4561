/*
 * Reports a click on an AlvoVan card, with its relative position, to the view model as the bonus
 * event OnSeldeNexClick.
 */
package app.home3

import app.home2.HomeViewModel
import app.home2.BonusEvent
import bonus.AlvoVanCardViewData
import app.swipe.ItemRelativePosition

class ProductSelectHandler
    (
    private val viewModel: HomeViewModel
) : (ItemRelativePosition, AlvoVanCardViewData) -> Unit
{
    override fun invoke(position:ItemRelativePosition, product:AlvoVanCardViewData)
    {
        viewModel.onBonusEvent(BonusEvent.OnSeldeNexClick(product,position))
    }

}
