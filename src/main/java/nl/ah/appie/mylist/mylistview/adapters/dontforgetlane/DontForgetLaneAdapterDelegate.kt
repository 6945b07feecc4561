package nl.ah.appie.mylist.mylistview.adapters.dontforgetlane

import app.theme5.AppThemeFromSettings
import android.view.ViewGroup
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import app.model.basket.ProductCardViewData
import app.ui.listitems.AdapterDelegate
import nl.ah.appie.mylist.mylistview.adapters.MyListListItems.DontForgetLaneItem
import product.ui.ProductTile
import app.compose.recycler.BaseViewHolder
import recycler.createComposeCompatViewHolder
import app.swipe.ItemRelativePosition
import app.theme5.AppTheme
import views.isRootView

class DontForgetLaneAdapterDelegate : AdapterDelegate<BaseViewHolder, DontForgetLaneItem>(DontForgetLaneItem::class) {

    var primaryAction: (ItemRelativePosition, ProductCardViewData) -> Unit = { _, _ -> }
    var secondaryAction: (ItemRelativePosition, ProductCardViewData) -> Unit = { _, _ -> }
    var tertiaryAction: (ItemRelativePosition, ProductCardViewData) -> Unit = { _, _ -> }
    var dismissAction: (ItemRelativePosition, ProductCardViewData) -> Unit = { _, _ -> }

    /**
     * Never matching old and new lanes makes the diff treat each update as a removal plus an
     * insert, not an in-place change.
     */
    override fun areItemsTheSame(oldItem: DontForgetLaneItem, newItem: DontForgetLaneItem) = false
    override fun areContentsTheSame(oldItem: DontForgetLaneItem, newItem: DontForgetLaneItem) = true

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder = createComposeCompatViewHolder<DontForgetLaneItem>(parent.context) {
        // follows the view data of the currently bound item
        val itemState = remember { derivedStateOf { item.viewData } }

        AppThemeFromSettings(isRootView = parent.isRootView()) {
            ProductTile.render(
                data = itemState.value,
                primaryAction = primaryAction,
                dismissAction = dismissAction,
                secondaryAction = secondaryAction,
                tertiaryAction = tertiaryAction,
                withDefaultBottomMargin = false
            )
        }
    }.apply {
        // Tags the row so decoration code that checks this tag can skip its divider.
        itemView.tag = "no_divider"
    }
}
