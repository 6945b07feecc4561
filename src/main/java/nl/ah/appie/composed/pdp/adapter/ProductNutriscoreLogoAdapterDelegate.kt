/*
 * Shows the Nutri-Score logo row for BonusProduct.Nutriscore entries. The click callback is given
 * to the view once, when the view is built, so every row made by this delegate shares one
 * listener. bind only casts the item and passes it to the logo view.
 */
package nl.ah.appie.composed.pdp.adapter

import android.content.res.Resources
import android.view.ViewGroup
import com.eldevex.albertheijn.R
import ui.applyHorizontalIndent
import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import views.NutriscoreLogoView
import products.BonusProduct
import contexts.ContextSource

internal class ProductNutriscoreLogoAdapterDelegate(
    private val contextProvider: ContextSource,
    private val logoListener: () -> Unit,
) : AdapterDelegate<Any>(BonusProduct.Nutriscore::class) {

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
        // The listener is fixed at creation; rebinding a recycled row changes only the score it
        // shows.
        val nutriscoreLogoView = NutriscoreLogoView(contextProvider.context, logoListener = logoListener)

        nutriscoreLogoView.id = R.id.product_detail_nutriscore_view

        nutriscoreLogoView.applyHorizontalIndent(R.dimen.fir_horizontal_indent)

        return NutriscoreLogoViewHolder(nutriscoreLogoView)
    }

    /**
     * Takes one span whatever maxSpanSize is.
     */
    override fun getSpanSize(resources: Resources, maxSpanSize: Int): Int = 1

    internal class NutriscoreLogoViewHolder(
        private val logoView: NutriscoreLogoView
    ) : DelegateViewHolder.BaseBoundViewHolder<Any>(logoView) {

        override fun bind(item: Any) {
            // Throws ClassCastException if the adapter hands over any other type.
            val nutriscore = item as BonusProduct.Nutriscore

            logoView.bind(nutriscore)
        }

    }

}
