/*
 * Chooses the empty-list tile for my list from three inputs read on each call: whether order mode
 * is on, experiment group membership, and, outside order mode only, the GarleTro intent. Order
 * mode has two outcomes and non-order mode four, depending on group and intent. The caller's link
 * callback reaches only the small action tile, in the two branches that build it. Nothing is
 * cached, so repeated calls follow changes in mode, assignment or intent.
 */
package mylistview

import com.eldevex.albertheijn.R

import app.campaign2.IsVariationGroupAssignedUseCase
import app.experiment.variation.ExperimentRegistry.MyListObleLia
import app.experiment.variation.ExperimentRegistry.MyListOrderModeEmptyState
import app.label.text.ResourceString
import app.ui.viewdata2.isEasterEggCampaignActive
import app.ui.viewdata2.OrderModeTileViewData
import listdomain.IsOrderModeUseCase
import garletro.GarleTro
import shopping.intent3.GarleTroReader

class EmptyStateMapper(
    private val getGarleTroUseCase : GarleTroReader,
    private val isOrderModeUseCase: IsOrderModeUseCase,
    private val isVariationGroupAssignedUseCase: IsVariationGroupAssignedUseCase,
) {
     /**
      * isCompat is used only, inverted, by the two non-order-mode small tiles; onLinkClick is used
      * only by SmallIconWithActionTile.
      */
     fun createEmptyState(isCompat: Boolean, onLinkClick: () -> Unit) : OrderModeTileViewData {

         return if(isOrderModeUseCase.isOrderMode()) {
             // Variant A of the order-mode experiment (its empty state with a link) gets the small linked tile; everyone else
             // gets the configurable tile.
             if(isVariationGroupAssignedUseCase(MyListOrderModeEmptyState.variantTwo)) {
                 OrderModeTileViewData.SmallIconWithActionTile(onLinkClick)
             } else {
                 OrderModeTileViewData.ConfigurableTile(
                     icon = if (isEasterEggCampaignActive()) R.drawable.ic_illustration_easter else R.drawable.ic_illustration_list,
                     title = ResourceString(R.string.my_list_order_mode_list_empty_title),
                     subtitle = ResourceString(R.string.my_list_empty_state_description)
                 )
             }
         } else {
             // The intent is fetched once, only outside order mode, and is shared by both
             // experiment branches below.
             val garleTro = getGarleTroUseCase.getIntent()
             if(isVariationGroupAssignedUseCase(
                     MyListObleLia.variantThree
                 )) {
                 // In this variant any intent other than STORE, including ECOM, gets the ecom
                 // small tile.
                 if(garleTro == GarleTro.STORE) {
                     OrderModeTileViewData.NonOrderModeSmallIconWithStoreIntent(!isCompat)
                 } else {
                     OrderModeTileViewData.NonOrderModeSmallIconWithEcomIntent(!isCompat)
                 }
             } else {
                 // Outside the variant the test is reversed: only ECOM gets the full tile, and
                 // STORE or any other intent gets the small linked tile.
                 if(garleTro == GarleTro.ECOM) {
                     OrderModeTileViewData.NonOrderModeTile(
                         icon = if (isEasterEggCampaignActive()) R.drawable.ic_illustration_easter else R.drawable.ic_illustration_list,
                         title = ResourceString(R.string.my_list_non_order_mode_list_empty_title),
                         subtitle = ResourceString(R.string.my_list_empty_state_description)
                     )
                 } else {
                     OrderModeTileViewData.SmallIconWithActionTile(onLinkClick)
                 }
             }
         }

     }
}
