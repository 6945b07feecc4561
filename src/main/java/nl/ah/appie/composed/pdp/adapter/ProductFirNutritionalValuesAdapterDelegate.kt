/*
 * Builds the nutritional-values block of a product information list: onCreateViewHolder creates a
 * NutritionalValuesView with an id and padding, and bind passes the whole NutritionalValuesItem to
 * its setNutritionalValues.
 */
package nl.ah.appie.composed.pdp.adapter

import android.content.res.Resources
import android.view.ViewGroup
import com.eldevex.albertheijn.R
import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import dimens.dimenPx
import items.NutritionalValuesItem
import contexts.ContextSource
import views.NutritionalValuesView

class ProductFirNutritionalValuesAdapterDelegate(
    val contextProvider: ContextSource
) : AdapterDelegate<NutritionalValuesItem>(NutritionalValuesItem::class) {
    /**
     * Returns 1 whatever maxSpanSize is, so this block always takes one span.
     */
    override fun getSpanSize(resources: Resources, maxSpanSize: Int): Int = 1

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
        val nutritionalValuesView = NutritionalValuesView(contextProvider.context).apply {
            id = R.id.product_fir_nutritional_values_view
            // Sets the horizontal indent on both sides, the large vertical indent on top, and a
            // bottom padding from its own dimen, instead of the horizontal-only padding helper
            // used by some other blocks.
            setPadding(
                dimenPx(R.dimen.fir_horizontal_indent),
                dimenPx(R.dimen.fir_vertical_indent_large),
                dimenPx(R.dimen.fir_horizontal_indent),
                dimenPx(R.dimen.fir_nutritional_values_padding_bottom)
            )
        }
        return NutritionalValuesViewHolder(nutritionalValuesView)
    }

    class NutritionalValuesViewHolder(
        val nutritionalValuesView: NutritionalValuesView
    ) :
        DelegateViewHolder.BaseBoundViewHolder<NutritionalValuesItem>(nutritionalValuesView) {
        override fun bind(item: NutritionalValuesItem): Unit = with(nutritionalValuesView) {
            setNutritionalValues(item)
        }
    }
}
