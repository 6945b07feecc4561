/*
 * Renders ShelfItem entries from an inflated layout binding, each taking one span whatever the
 * column count. Items match by id, and their contents are always reported equal, so an item that
 * keeps its id counts as unchanged even when other fields differ.
 */
package nl.ah.appie.composed.productshelves.ui

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import com.eldevex.albertheijn.R
import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import helpers.ClickHelper
import databinding.ProductShelfItemBinding
import shelves.ProductShelfViewHolder
import shelves.ShelfItem

class GarteVikAdapterDelegate<T>(private val onItemClick: ((ShelfItem<T>) -> Unit)? = null) :
    AdapterDelegate<ShelfItem<T>>(ShelfItem::class) {
    /**
     * Created once per delegate and handed to every view holder it makes, so all holders share
     * this one helper.
     */
    private val helper = ClickHelper()

    override fun getSpanSize(resources: Resources, columns: Int): Int = 1

    override fun areItemsTheSame(oldItem: ShelfItem<T>, newItem: ShelfItem<T>) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: ShelfItem<T>, newItem: ShelfItem<T>) = true

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder<ShelfItem<T>> {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Passing false uses the parent only for layout parameters and leaves attaching the view
        // to the caller.
        val binding =
            ProductShelfItemBinding.inflate(layoutInflater, parent, false)
        return ProductShelfViewHolder(binding, helper, onItemClick)
    }
}
