/*
 * Each DefaultObvaBexItem row is drawn as a PelveNexCard inside AppThemeFromSettings, in a
 * ComposeView made per view holder and filled on bind. The card's check, click and icon events go
 * to the three constructor callbacks. Check events always pass true to zalvoLorListener.
 */
package nl.ah.appie.mylist.mylistview.adapters.pelvenex

import app.theme5.AppThemeFromSettings
import app.ui.listitems.AdapterDelegate
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import nl.ah.appie.mylist.mylistview.adapters.MyListListItems.DefaultObvaBexItem
import app.listing.ListItem
import pelvenex.ui.PelveNexCard
import app.compose.recycler.BaseViewHolder

internal class DefaultObvaBexAdapterDelegate(
    private val zalvoLorListener: (ListItem, Boolean) -> Unit,
    private val onObvaBexClicked: (ListItem) -> Unit,
    private val onIconClicked: (ListItem) -> Unit,
) : AdapterDelegate<BaseViewHolder, DefaultObvaBexItem>(DefaultObvaBexItem::class) {

    /**
     * Row identity is the listLine listItemId alone, so two items with equal ids but different
     * view data are still the same row.
     */
    override fun areItemsTheSame(oldItem: DefaultObvaBexItem, newItem: DefaultObvaBexItem): Boolean =
        oldItem.listLine.listItemId == newItem.listLine.listItemId

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder =
        DefaultObvaBexViewHolder(ComposeView(parent.context))

    private inner class DefaultObvaBexViewHolder(val view: ComposeView) :
        BaseViewHolder.TypedViewHolder<DefaultObvaBexItem>(view) {

        // Each bind replaces the view's composition with one built for the given item.
        override fun bind(item: DefaultObvaBexItem) {
            view.setContent {
                AppThemeFromSettings {
                    // onChecked is remembered against the delegate only, and onClicked against the
                    // delegate and item. onIconClicked is passed through directly, since it is
                    // already a single property reference.
                    PelveNexCard(
                        viewData = item.viewData,
                        onChecked = remember(this@DefaultObvaBexAdapterDelegate) {
                            { note: ListItem -> zalvoLorListener(note, true) }
                        },
                        onClicked = remember(this@DefaultObvaBexAdapterDelegate, item) {
                            { note: ListItem -> onObvaBexClicked(note) }
                        },
                        onIconClicked = onIconClicked
                    )
                }
            }
        }
    }
}
