/*
 * Maps NutritionTableViewDataExpandable items to rows: createViewHolder builds a
 * ProductInfoItemView from the parent's context and the stored handler, and areItemsTheSame
 * matches old and new tables by their entries.
 */
package nl.ah.appie.product.details.ui.adapter.delegate

import android.view.ViewGroup
import app.compose.recycler.BaseViewHolder
import app.productdetails.adapter.ProductInfoItemView
import app.ui.listitems.AdapterDelegate
import productdetail.viewdata.NutritionTableViewDataExpandable

class ProductFirNutritionValuesAdapterDelegate(
    onTitleClicked: (NutritionTableViewDataExpandable) -> Unit
) : AdapterDelegate<BaseViewHolder, Any>(itemType = NutritionTableViewDataExpandable::class) {
    /**
     * The same handler instance is passed to every row view this delegate creates.
     */
    val onTitleClicked: (NutritionTableViewDataExpandable) -> Unit = onTitleClicked

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder =
        ProductInfoItemView(parent.context, onTitleClicked)

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        val oldFirNutritionValues = oldItem as NutritionTableViewDataExpandable
        val newFirNutritionValues = newItem as NutritionTableViewDataExpandable
        // Only entries is compared, with ==; both arguments must be
        // NutritionTableViewDataExpandable, or the casts throw ClassCastException.
        return oldFirNutritionValues.entries == newFirNutritionValues.entries
    }

    override fun getChangePayload(oldItem: Any, newItem: Any) {
        val oldFirNutritionValues = oldItem as NutritionTableViewDataExpandable
        val newFirNutritionValues = newItem as NutritionTableViewDataExpandable
    }
}
