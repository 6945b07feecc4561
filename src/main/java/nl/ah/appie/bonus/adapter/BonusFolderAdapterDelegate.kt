/*
 * Shows a bonus folder entry that opens the bonus folder through the navigator when tapped.
 * Dividers are disabled on the view and it is tagged "no_divider".
 */
package nl.ah.appie.bonus.adapter

import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import quatevel.BonusFolderItem
import com.eldevex.albertheijn.R
import decoration.ViewDecorator
import navigation.Navigator

/**
 * This AdapterDelegate inflates a folder view for large (multi-column) and small (single-column) layouts.
 */
internal class BonusFolderAdapterDelegate(private val navigator: Navigator) : AdapterDelegate<Any>(BonusFolderItem::class) {

    /**
     * Uses reference identity, so only the very same instance counts as the same item, and an
     * equal but newly built item does not.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as BonusFolderItem) === newItem as BonusFolderItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
        // A column count of 1 picks the single-column layout. Any other count, for example 2,
        // picks the large layout.
        val layoutRes = when (parent.resources.getInteger(R.integer.default_grid_columncount)) {
            1 -> R.layout.bonus_folder_item_view
            else -> R.layout.bonus_folder_item_view_large
        }

        val view = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
        ViewDecorator.disableDividers(view)
        return FolderViewHolder(view)
    }

    /**
     * An inner class, so the click listener can reach the delegate's navigator.
     */
    private inner class FolderViewHolder(itemView: View) : DelegateViewHolder.BaseSimpleViewHolder(itemView) {

        override fun bind() {
            itemView.tag = "no_divider"
            itemView.setOnClickListener {
                navigator.openBonusFolder()
            }
        }
    }
}
