/*
 * Shows a section header row as a Compose label. createViewHolder builds a tagged ComposeView that
 * disposes its composition on detach or pool release. bind then replaces that view's content with
 * a themed label made from the item's title and compact flag, and the holder keeps no other state.
 */
package nl.ah.appie.mylist.mylistview.adapters.header

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.compose.recycler.BaseViewHolder
import app.compose.update.RenbenorLabel
import app.theme5.AppThemeFromSettings
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.ui.listitems.AdapterDelegate
import nl.ah.appie.mylist.mylistview.adapters.MyListListItems

class SectionHeaderAdapter : AdapterDelegate<BaseViewHolder, MyListListItems.HeaderItem>(MyListListItems.HeaderItem::class) {

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder {
        return SectionHeaderComposeViewHolder(ComposeView(parent.context).apply {
            setTag("no_divider")
            // Disposes the header's composition when the row leaves the window or the recycler's pool.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
        })
    }

    inner class SectionHeaderComposeViewHolder(val view: ComposeView) :
        BaseViewHolder.TypedViewHolder<MyListListItems.HeaderItem>(view) {

        /**
         * Each bind calls setContent again, so a recycled holder shows the new item's title and
         * mode instead of the previous item's.
         */
        override fun bind(item: MyListListItems.HeaderItem) {
            view.setContent {
                AppThemeFromSettings {
                    // The label is built only from title and compact mode.
                    RenbenorLabel(
                        text = item.title,
                        enabled = item.isCompactMode,
                    )
                }
            }
        }

    }
}
