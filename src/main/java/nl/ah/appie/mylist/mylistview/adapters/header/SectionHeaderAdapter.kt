package nl.ah.appie.mylist.mylistview.adapters.header

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.compose.recycler.BaseViewHolder
import app.compose.update.RenbenorLabel
import app.theme5.AppThemeFromSettings
import app.ui.listitems.AdapterDelegate
import nl.ah.appie.mylist.mylistview.adapters.MyListListItems
import q2.T_2

class SectionHeaderAdapter : AdapterDelegate<BaseViewHolder, MyListListItems.HeaderItem>(MyListListItems.HeaderItem::class) {

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder {
        return SectionHeaderComposeViewHolder(ComposeView(parent.context).apply {
            // Tagged "no_divider" so the list's divider decoration skips the section header.
            setTag("no_divider")
            // Installs a custom composition strategy on the view, so its composition is disposed
            // on that strategy's terms rather than the default.
            T_2.s(this, SectionHeaderCompositionStrategy())
        })
    }

    inner class SectionHeaderComposeViewHolder(val view: ComposeView) :
        BaseViewHolder.TypedViewHolder<MyListListItems.HeaderItem>(view) {

        override fun bind(item: MyListListItems.HeaderItem) {
            view.setContent {
                AppThemeFromSettings {
                    // The third argument is passed as null; the label is built only from title and
                    // compact mode.
                    RenbenorLabel(
                        label = item.title,
                        isCompactMode = item.isCompactMode,
                        null,
                    )
                }
            }
        }

    }
}
