/*
 * Binds bundle Header items to a layout whose root view is itself the text view, so the whole row
 * is the header text.
 */
package nl.ah.appie.bubbles.presentation.productbundle.productcollection

import android.view.LayoutInflater
import android.view.ViewGroup
import com.eldevex.albertheijn.R
import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import kq.ProductHeaderBinding
import vq.ProductBundleItem

internal class ProductHeaderAdapterDelegate : AdapterDelegate<Any>(ProductBundleItem.Header::class) {

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_product_bundle_header, parent, false)
        val binding = ProductHeaderBinding.bind(view)
        return ProductHeaderViewHolder(binding)
    }

    class ProductHeaderViewHolder(val binding: ProductHeaderBinding) : DelegateViewHolder.BaseBoundViewHolder<Any>(binding.root) {
        override fun bind(item: Any) {
            val headerItem = item as ProductBundleItem.Header
            with(binding.root) {
                // The text is resolved against the view's resources at bind time, so it follows
                // the current configuration; the tag string marks this row for code that reads
                // view tags.
                text = headerItem.text.resolve(resources)
                tag = "no_divider"
            }
        }
    }
}
