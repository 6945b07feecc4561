/*
 * Creates ExpandableHeaderViewHolder rows for LegacySectionHeader items. Each row is tagged
 * "no_divider" and given an ArticleContent accessibility delegate. Two headers count as the same
 * item when both title and titleRes match. The contents check is identical, so any pair that
 * matches as the same item also matches as having the same contents.
 */
package nl.ah.appie.framework.ui.view.recyclerview.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.listitems.AdapterDelegate
import app.compose.recycler.BaseViewHolder
import listitems.ArticleContent
import app.ui.listitems.ExpandableHeaderViewHolder
import app.ui.listitems.LegacySectionHeader
import androidx.core.view.ViewCompat

class SectionHeaderAdapterDelegate : AdapterDelegate<BaseViewHolder, LegacySectionHeader>(LegacySectionHeader::class) {

    override fun createViewHolder(parent: ViewGroup) =
        LayoutInflater.from(parent.context).inflate(2131558810, parent, false).let { view ->
            with(ExpandableHeaderViewHolder(view)) {
                view.tag = "no_divider"
                ViewCompat.setAccessibilityDelegate(view, ArticleContent())
                // Returning the holder from with makes it the result of createViewHolder.
                this
            }
        }

    /**
     * Both fields must be equal. Two headers with the same title but different titleRes count as
     * different items.
     */
    override fun areItemsTheSame(oldItem: LegacySectionHeader, newItem: LegacySectionHeader) =
        oldItem.title == newItem.title && oldItem.titleRes == newItem.titleRes

    /**
     * This uses the same fields as areItemsTheSame, so a header that matches never reports a
     * content change.
     */
    override fun areContentsTheSame(oldItem: LegacySectionHeader, newItem: LegacySectionHeader) =
        oldItem.title == newItem.title && oldItem.titleRes == newItem.titleRes
}
