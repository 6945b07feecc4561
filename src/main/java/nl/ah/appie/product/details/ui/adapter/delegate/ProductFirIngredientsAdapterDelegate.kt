/*
 * Handles rows for FirIngredientsViewDataExpandable items: createViewHolder builds a
 * BannerItemView from the parent's context and the stored handler, getSpanSize gives each row one
 * span, and areItemsTheSame pairs old and new items by ingredients.
 */
package nl.ah.appie.product.details.ui.adapter.delegate

import android.content.res.Resources
import android.view.ViewGroup
import app.compose.recycler.BaseViewHolder
import app.fir.viewdata.FirIngredientsViewDataExpandable
import app.productdetails.adapter.BannerItemView
import app.ui.listitems.AdapterDelegate

/**
 * Binds FirIngredientsViewDataExpandable items to BannerItemView, with title clicks forwarded to
 * onTitleClicked.
 */
class ProductFirIngredientsAdapterDelegate(
    onTitleClicked: (FirIngredientsViewDataExpandable) -> Unit
) : AdapterDelegate<BaseViewHolder, Any>(itemType = FirIngredientsViewDataExpandable::class) {
    /**
     * Kept as a property so each BannerItemView created gets the same handler instance.
     */
    val onTitleClicked: (FirIngredientsViewDataExpandable) -> Unit = onTitleClicked

    /**
     * maxSpanSize is not read; a row takes 1 span whether the grid allows 1 or 4.
     */
    override fun getSpanSize(resources: Resources, maxSpanSize: Int): Int = 1
    override fun createViewHolder(parent: ViewGroup): BaseViewHolder =
        BannerItemView(parent.context, onTitleClicked)

    /**
     * Rows are matched on ingredients equality alone. Both arguments must be
     * FirIngredientsViewDataExpandable, or the cast throws.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        val oldFirIngredients = oldItem as FirIngredientsViewDataExpandable
        val newFirIngredients = newItem as FirIngredientsViewDataExpandable
        // Kotlin == calls equals here, and two null ingredients values would also compare equal.
        return oldFirIngredients.ingredients == newFirIngredients.ingredients
    }

    override fun getChangePayload(oldItem: Any, newItem: Any) {
        val oldFirIngredients = oldItem as FirIngredientsViewDataExpandable
        val newFirIngredients = newItem as FirIngredientsViewDataExpandable
    }
}
