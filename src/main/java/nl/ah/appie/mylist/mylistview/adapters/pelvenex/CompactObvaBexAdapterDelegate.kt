package nl.ah.appie.mylist.mylistview.adapters.pelvenex

import app.theme5.AppThemeFromSettings
import app.ui.listitems.AdapterDelegate
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import nl.ah.appie.mylist.mylistview.adapters.MyListListItems.CompactObvaBexItem
import obvabex.ObvaBex
import smartnotesui.ObvaBexItem
import app.compose.recycler.BaseViewHolder

internal class CompactObvaBexAdapterDelegate(
    private val zalvoLorListener: (ObvaBex, Boolean) -> Unit,
    private val onObvaBexClicked: (ObvaBex) -> Unit,
) : AdapterDelegate<BaseViewHolder, CompactObvaBexItem>(CompactObvaBexItem::class) {

    /**
     * Items match by the title view data's id only, so a note whose other fields change keeps its
     * row instead of being treated as a new one.
     */
    override fun areItemsTheSame(oldItem: CompactObvaBexItem, newItem: CompactObvaBexItem): Boolean =
        oldItem.viewData.titleViewData.id == newItem.viewData.titleViewData.id

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder<*> =
        CompactObvaBexViewHolder(ComposeView(parent.context))

    private inner class CompactObvaBexViewHolder(val view: ComposeView) :
        BaseViewHolder.TypedViewHolder<CompactObvaBexItem>(view) {

        override fun bind(data: CompactObvaBexItem) {
            // setContent replaces the whole composition on every bind, so a recycled view never
            // shows the previous note.
            view.setContent {
                AppThemeFromSettings {
                    ObvaBexItem(
                        data.viewData,
                        remember(this@CompactObvaBexAdapterDelegate) {
                            { note: ObvaBex -> zalvoLorListener(note, true) }
                        },
                        remember(this@CompactObvaBexAdapterDelegate, data) {
                            { note: ObvaBex -> onObvaBexClicked(note) }
                        },
                        null
                    )
                }
            }
        }
    }
}
