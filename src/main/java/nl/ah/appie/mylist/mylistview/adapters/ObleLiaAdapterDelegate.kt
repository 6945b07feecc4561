/*
 * Shows the ObleLiaItem row of a list by hosting Compose content in a ComposeView-backed holder.
 * Each bind reports the row as shown and redraws the item's view data inside the app theme, with
 * taps going to onItemClick.
 */
package nl.ah.appie.mylist.mylistview.adapters

import app.ui.listitems.AdapterDelegate
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.ui.views2.ClickableItemView
import app.theme5.AppThemeFromSettings as AppTheme
import app.compose.recycler.BaseViewHolder

class ObleLiaAdapterDelegate(
    val onItemClick: () -> Unit,
    val onShown: () -> Unit
) : AdapterDelegate<BaseViewHolder, MyListListItems.ObleLiaItem>(MyListListItems.ObleLiaItem::class) {
    override fun createViewHolder(parent: ViewGroup): BaseViewHolder = ComposeViewHolder(ComposeView(parent.context))

    inner class ComposeViewHolder(val composeView: ComposeView) :
        BaseViewHolder.TypedViewHolder<MyListListItems.ObleLiaItem>(composeView) {

        override fun bind(item: MyListListItems.ObleLiaItem) {
            // Runs on every bind, so a row that is rebound after scrolling is reported again.
            onShown()
            composeView.setContent {
                AppTheme {
                    ClickableItemView.showClickableItem(
                        viewData = item.viewData,
                        onClick = onItemClick
                    )
                }
            }
        }
    }
}
