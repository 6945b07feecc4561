/*
 * On a rich content lane event, this posts navigation to the rich content bottom sheet. The key is
 * "merk-" followed by the brand, and the index is the lane's position.
 */
package app.brand.ui

import app.brand.ProductBrandViewModel
import app.navigation7.NavigationAction
import app.swipe.ItemRelativePosition
import ixnobex.ZalbeBexRichContentLaneViewData

class ProductPositionHandler(private val viewModel: ProductBrandViewModel) :
    Function2<ItemRelativePosition, ZalbeBexRichContentLaneViewData, Unit> {
    override operator fun invoke(p1: ItemRelativePosition, p2: ZalbeBexRichContentLaneViewData) {
        val zalbeBexViewData = this.viewModel.uiState.value.zalbeBexViewData
        // The position counts only rich content lanes, skipping other components. indexOf returns
        // -1 when no equal lane is found and returns the first match if there are duplicates.
        val index = zalbeBexViewData.zalbeBexViewDataComponents.filterIsInstance<ZalbeBexRichContentLaneViewData>().indexOf(p2)
        val formatted = "merk-" + this.viewModel.uiState.value.brand
        this.viewModel.events.post(NavigationAction.RichContentBottomSheet(formatted, index))
    }
}
