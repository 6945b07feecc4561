/*
 * Shows optional bundle products as a light row holding only the product title, using a view
 * binding rather than the product card used for mandatory items.
 */
package nl.ah.appie.bubbles.presentation.productbundle.productcollection

import android.view.LayoutInflater
import android.view.ViewGroup
import bk0.ViewDecorator
import com.eldevex.albertheijn.R
import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import kq.OptionalProductBinding
import vq.ProductBundleItem

internal class OptionalProductAdapterDelegate :
    AdapterDelegate<Any>(ProductBundleItem.Product::class) {

    override fun isForViewType(item: Any): Boolean {
        return item is ProductBundleItem.Product && item.isOptional
    }

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
        // Inflates without attaching to the parent, since RecyclerView attaches the view itself,
        // and passes the root to ViewDecorator before the holder is built.
        val binding = OptionalProductBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .also { ViewDecorator.decorate(it.root) }
        return OptionalProductViewHolder(binding)
    }

    private class OptionalProductViewHolder(
        private val binding: OptionalProductBinding,
    ) : DelegateViewHolder.BaseBoundViewHolder<Any>(binding.root) {

        override fun bind(item: Any) {
            // Safe to cast only because isForViewType admits Product items alone.
            val product = item as ProductBundleItem.Product
            binding.productName.text = product.product.title
        }
    }
}
