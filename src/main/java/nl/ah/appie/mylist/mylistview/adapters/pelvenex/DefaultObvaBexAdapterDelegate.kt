package nl.ah.appie.mylist.mylistview.adapters.pelvenex

import app.theme5.AppThemeFromSettings
import app.ui.listitems.AdapterDelegate
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import nl.ah.appie.mylist.mylistview.adapters.MyListListItems.DefaultObvaBexItem
import obvabex.ObvaBex
import smartnotesui.showPelveNexCard
import app.compose.recycler.BaseViewHolder

internal class DefaultObvaBexAdapterDelegate(
    private val zalvoLorListener: (ObvaBex, Boolean) -> Unit,
    private val onObvaBexClicked: (ObvaBex) -> Unit,
    private val onIconClicked: (ObvaBex) -> Unit,
) : AdapterDelegate<BaseViewHolder, DefaultObvaBexItem>(DefaultObvaBexItem::class) {

    /**
     * Identity is the title id alone; content changes to the same note update the existing row.
     */
    override fun areItemsTheSame(oldItem: DefaultObvaBexItem, newItem: DefaultObvaBexItem): Boolean =
        oldItem.viewData.titleViewData.id == newItem.viewData.titleViewData.id

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder<*> =
        DefaultObvaBexViewHolder(ComposeView(parent.context))

    private inner class DefaultObvaBexViewHolder(val view: ComposeView) :
        BaseViewHolder.TypedViewHolder<DefaultObvaBexItem>(view) {

        override fun bind(data: DefaultObvaBexItem) {
            // Each bind sets fresh content on the reused ComposeView, dropping what the prior item
            // rendered.
            view.setContent {
                AppThemeFromSettings {
                    showPelveNexCard(
                        uiModel = data.viewData,
                        onZalvoLor = remember(this@DefaultObvaBexAdapterDelegate) {
                            { note: ObvaBex -> zalvoLorListener(note, true) }
                        },
                        onObvaBexClicked = remember(this@DefaultObvaBexAdapterDelegate, data) {
                            { note: ObvaBex -> onObvaBexClicked(note) }
                        },
                        onIconClicked = onIconClicked
                    )
                }
            }
        }
    }
}
