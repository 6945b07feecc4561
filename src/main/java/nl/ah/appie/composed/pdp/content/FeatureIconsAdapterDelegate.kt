/*
 * Lists feature icons by inflating a layout row per FeatureIconItem and handing its binding to
 * FeatureIconViewHolder. Diffing treats two items as the same entry when their ids match.
 */
package nl.ah.appie.composed.pdp.content

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import com.eldevex.albertheijn.R
import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import views.FeatureIconViewHolder
import bindings.FeatureIconItemBinding
import items.FeatureIconItem

class FeatureIconsAdapterDelegate : AdapterDelegate<Any>(FeatureIconItem::class) {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        val oldFeatureIcon = oldItem as FeatureIconItem
        val newFeatureIcon = newItem as FeatureIconItem

        // Only the id is compared, so an item whose other fields changed still counts as the same
        // entry.
        return oldFeatureIcon.id == newFeatureIcon.id
    }

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
        // attachToRoot is false because the list attaches the row itself. parent is passed so the
        // row's layout params come from it.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.product_detail_fir_icon_item, parent, false)
        val binding = FeatureIconItemBinding.bind(view)

        return FeatureIconViewHolder(binding)
    }

    override fun getSpanSize(resources: Resources, maxSpanSize: Int): Int = 1
}
