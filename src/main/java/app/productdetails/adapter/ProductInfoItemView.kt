/*
 * Renders an expandable row whose body is a NutritionTable built from
 * NutritionTableViewDataExpandable data, inside the titled card that the base holder builds on
 * bind.
 */
package app.productdetails.adapter

import android.content.Context
import androidx.compose.runtime.Composable
import app.fir.viewdata.FirExpandableViewData as ExpandableViewData
import app.ui.message.NutritionTable
import productdetail.viewdata.NutritionTableViewDataExpandable

class ProductInfoItemView(
    context: Context,
    onTitleClicked: (NutritionTableViewDataExpandable) -> Unit,
) : ComposeItemViewHolder<NutritionTableViewDataExpandable>(context, onTitleClicked) {
    @JvmField
    val onTitleClicked: (NutritionTableViewDataExpandable) -> Unit

    init {
        this.onTitleClicked = onTitleClicked
    }

    /**
     * Handed the bound item by the base holder when the card title is tapped.
     */
    override val titleClickHandler: (NutritionTableViewDataExpandable) -> Unit
        get() = onTitleClicked

    @Composable
    public override fun renderItem(item: ExpandableViewData) {
        // Throws ClassCastException if bound to any item other than
        // NutritionTableViewDataExpandable.
        Content(item as NutritionTableViewDataExpandable)
    }

    @Composable
    fun Content(item: NutritionTableViewDataExpandable) {
        NutritionTable(nutritionTableViewData = item)
    }
}
