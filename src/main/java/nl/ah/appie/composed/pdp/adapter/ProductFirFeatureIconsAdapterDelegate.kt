/*
 * Builds the feature-icons block of a product information list: onCreateViewHolder creates a
 * FeatureIconsView with an id and horizontal padding, and bind hands each FeatureIconsItem to that
 * view's iconsAdapter through setItem.
 */
package nl.ah.appie.composed.pdp.adapter

import android.content.res.Resources
import android.view.ViewGroup
import com.eldevex.albertheijn.R
import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import items.FeatureIconsItem
import contexts.ContextSource
import util.setPaddingHorizontal
import views.FeatureIconsView

class ProductFirFeatureIconsAdapterDelegate(
    val contextProvider: ContextSource
) : AdapterDelegate<FeatureIconsItem>(FeatureIconsItem::class) {

    /**
     * Returns 1 whatever maxSpanSize is, so this block always takes one span.
     */
    override fun getSpanSize(resources: Resources, maxSpanSize: Int): Int = 1

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
        val featureIconsView = FeatureIconsView(contextProvider.context).apply {
            id = R.id.product_fir_feature_icons_view
            setPaddingHorizontal(R.dimen.fir_horizontal_indent)
        }
        return FeatureIconsViewHolder(featureIconsView)
    }

    class FeatureIconsViewHolder(val featureIconsView: FeatureIconsView) :
        DelegateViewHolder.BaseBoundViewHolder<FeatureIconsItem>(featureIconsView) {
        /**
         * Binding is fully delegated: the whole item goes to the icons adapter on each bind.
         */
        override fun bind(item: FeatureIconsItem) {
            featureIconsView.iconsAdapter.setItem(item)
        }
    }
}
