package app.shop.viewdata

import com.eldevex.albertheijn.R
import app.label.text.ResourceString
import listdomain.IsOrderModeUseCase
import sharedlist.viewdata.ButtonViewData
import sharedlist.viewdata.FavoriteProductViewData

/**
 * Holds an IsOrderModeUseCase used when building button view data.
 */
class ButtonViewDataMaker(private val isOrderModeUseCase: IsOrderModeUseCase) {

    /**
     * The favourite list's bottom button: "add all" to the order while in order mode, else to the list;
     * enabled while one of the shown products is available.
     */
    fun make(items: List<FavoriteProductViewData>): ButtonViewData = ButtonViewData(
        text = ResourceString(if (isOrderModeUseCase()) R.string.common_add_all_to_cart else R.string.add_all_to_list),
        enabled = items.any { it.originalProduct.isAvailable },
    )
}
