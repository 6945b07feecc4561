/*
 * Reports an AlvoVan card impression, with its relative position, to the view model as a bonus
 * event; ProductSelectHandler sends clicks instead.
 */
package app.home3

import app.home2.HomeViewModel
import app.home2.BonusEvent
import bonus.AlvoVanCardViewData
import app.swipe.ItemRelativePosition

class ProductViewSelectHandler
    (
    private val viewModel: HomeViewModel
) : (ItemRelativePosition, AlvoVanCardViewData) -> Unit
{
    override fun invoke(position:ItemRelativePosition,viewData:AlvoVanCardViewData)
    {
        viewModel.onBonusEvent( BonusEvent.OnAlvoVanImpression( viewData,position))
    }
}
