/*
 * Draws SectionHeaderItem rows with Compose. Each holder owns a ComposeView whose content is
 * replaced on every bind with SectionHeaderContent for the current header.
 */
package nl.ah.appie.productshelves.overview

import al0.SectionHeaderItem
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import fl0.AdapterDelegate
import fl0.DelegateViewHolder

internal class SectionHeaderAdapterDelegate : AdapterDelegate<Any>(SectionHeaderItem::class) {

    /**
     * Returns true for every pair of SectionHeaderItems; the casts throw if either item is of
     * another type.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        oldItem as SectionHeaderItem
        newItem as SectionHeaderItem
        return true
    }

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder = SectionHeaderViewHolder(
        ComposeView(parent.context),
    )

    class SectionHeaderViewHolder(
        val composeView: ComposeView,
    ) : DelegateViewHolder.BaseBoundViewHolder<Any>(composeView) {
        override fun bind(item: Any) {
            val sectionHeader = item as SectionHeaderItem
            composeView.setContent {
                SectionHeaderContent(sectionHeader)
            }
        }
    }
}
