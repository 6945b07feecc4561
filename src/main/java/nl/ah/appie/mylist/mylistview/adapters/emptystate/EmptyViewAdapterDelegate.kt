/*
 * Renders the list's empty-state row in Compose. createViewHolder wraps a new ComposeView in an
 * EmptyComposeViewHolder, and each bind sets that view's content to a themed view picked by the
 * type of the item's viewData. The holder keeps no state besides its ComposeView, so everything
 * shown comes from the item passed to bind.
 */
package nl.ah.appie.mylist.mylistview.adapters.emptystate

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.compose.recycler.BaseViewHolder
import app.errorstate.ErrorDetailsView
import app.errorstate.ErrorStateView
import app.helpers.Marker
import app.theme5.AppThemeFromSettings
import app.ui.listitems.AdapterDelegate
import app.ui.viewdata2.OrderModeTileViewData
import nl.ah.appie.mylist.mylistview.adapters.MyListListItems

class EmptyViewAdapterDelegate : AdapterDelegate<BaseViewHolder, MyListListItems.EmptyStateItem>(MyListListItems.EmptyStateItem::class), Marker {

    /**
     * Reports every pair of empty-state items as equal in content, so a change in viewData alone
     * is never a reason for a diff to rebind the row.
     */
    override fun areContentsTheSame(oldItem: MyListListItems.EmptyStateItem, newItem: MyListListItems.EmptyStateItem) = true

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder {
        return EmptyComposeViewHolder(ComposeView(parent.context).apply {
            setTag("no_divider")
        })
    }

    inner class EmptyComposeViewHolder(val composeView: ComposeView) :
        BaseViewHolder.TypedViewHolder<MyListListItems.EmptyStateItem>(composeView) {

        override fun bind(item: MyListListItems.EmptyStateItem) {
            // setContent runs again on each bind, replacing whatever a recycled holder showed
            // before.
            composeView.setContent {
                AppThemeFromSettings {
                    // A tile with a subtitle over its illustration gets the details view; every other
                    // viewData goes through the shared error state view.
                    when (val viewData = item.viewData) {
                        is OrderModeTileViewData.ShowSubtitleTile -> {
                            ErrorDetailsView(viewData = viewData)
                        }
                        else -> {
                            ErrorStateView(data = viewData)
                        }
                    }
                }
            }
        }
    }
}
