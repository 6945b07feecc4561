/*
 * Each CompactObvaBexItem row is drawn as an ObvaBexItem composable inside AppThemeFromSettings,
 * hosted in a ComposeView. The delegate matches rows by list item id. It routes the composable's
 * click and check actions to the two constructor callbacks. The check action always passes true as
 * the listener's second argument.
 */
package nl.ah.appie.mylist.mylistview.adapters.pelvenex

import app.theme5.AppThemeFromSettings
import app.ui.listitems.AdapterDelegate
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import nl.ah.appie.mylist.mylistview.adapters.MyListListItems.CompatObvaBexItem as CompactObvaBexItem
import app.listing.ListItem
import pelvenex.ui.ObvaBexItem
import app.compose.recycler.BaseViewHolder
import app.ui.viewdata2.CompactListItemViewData

internal class CompactObvaBexAdapterDelegate(
    private val zalvoLorListener: (ListItem, Boolean) -> Unit,
    private val onObvaBexClicked: (ListItem) -> Unit,
) : AdapterDelegate<BaseViewHolder, CompactObvaBexItem>(CompactObvaBexItem::class) {

    /**
     * Two rows count as the same entry when their listLine listItemId values match, whatever else
     * differs.
     */
    override fun areItemsTheSame(oldItem: CompactObvaBexItem, newItem: CompactObvaBexItem): Boolean =
        oldItem.listLine.listItemId == newItem.listLine.listItemId

    /**
     * The ComposeView starts empty; it gets content only when bind runs.
     */
    override fun createViewHolder(parent: ViewGroup): BaseViewHolder =
        CompactObvaBexViewHolder(ComposeView(parent.context))

    private inner class CompactObvaBexViewHolder(val view: ComposeView) :
        BaseViewHolder.TypedViewHolder<CompactObvaBexItem>(view) {

        override fun bind(item: CompactObvaBexItem) {
            // setContent replaces the whole composition on each bind, so a recycled holder shows
            // only the newest item.
            view.setContent {
                AppThemeFromSettings {
                    // The click lambda is rebuilt when the item changes, while the check lambda is
                    // keyed only on the delegate, because it reads the shoppable from whatever
                    // viewData it is handed at call time.
                    ObvaBexItem(
                        item.viewData,
                        remember(this@CompactObvaBexAdapterDelegate, item) {
                            { viewData: CompactListItemViewData -> onObvaBexClicked(viewData.listLine.shoppable) }
                        },
                        remember(this@CompactObvaBexAdapterDelegate) {
                            { viewData: CompactListItemViewData -> zalvoLorListener(viewData.listLine.shoppable, true) }
                        },
                    )
                }
            }
        }
    }
}
