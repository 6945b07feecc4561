/*
 * Renders ShelfItem entries through Compose, each taking one span regardless of columns. Items
 * match by id and their contents always compare equal. The optional click callback takes the bare
 * item type T rather than the ShelfItem wrapper.
 */
package nl.ah.appie.composed.productshelves.ui

import android.content.res.Resources
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import shelves.ProductShelfVariantAViewHolder
import shelves.ShelfItem

class GarteVikVariantAAdapterDelegate<T>(private val onItemClick: ((T) -> Unit)?) :
    AdapterDelegate<ShelfItem<T>>(ShelfItem::class) {

    override fun getSpanSize(resources: Resources, columns: Int): Int = 1

    override fun areItemsTheSame(oldItem: ShelfItem<T>, newItem: ShelfItem<T>) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: ShelfItem<T>, newItem: ShelfItem<T>) = true

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder<ShelfItem<T>> {
        // Each holder gets a fresh ComposeView built from the parent's context; no layout is
        // inflated.
        val composeView = ComposeView(parent.context)
        return ProductShelfVariantAViewHolder(composeView, onItemClick)
    }
}
