/*
 * Renders an expandable row whose body is LabelText drawn from FirExtraExpandableInfoViewData,
 * inside the titled card that the base holder builds on bind.
 */
package app.productdetails.adapter

import android.content.Context
import androidx.compose.runtime.Composable
import app.feed.ui.LabelText
import app.fir.viewdata.FirExpandableViewData as ExpandableViewData
import app.fir.viewdata.FirExtraExpandableInfoViewData

class NutritionItemView(
    context: Context,
    onTitleClicked: (FirExtraExpandableInfoViewData) -> Unit,
) : ComposeItemViewHolder<FirExtraExpandableInfoViewData>(context, onTitleClicked) {
    @JvmField
    val onTitleClicked: (FirExtraExpandableInfoViewData) -> Unit

    init {
        this.onTitleClicked = onTitleClicked
    }

    /**
     * The base holder invokes this on each title tap with the bound item, which then reaches the
     * callback given to the constructor.
     */
    override val titleClickHandler: (FirExtraExpandableInfoViewData) -> Unit
        get() = onTitleClicked

    @Composable
    public override fun renderItem(item: ExpandableViewData) {
        // Throws ClassCastException if bound to any item other than FirExtraExpandableInfoViewData.
        Content(item as FirExtraExpandableInfoViewData)
    }

    @Composable
    fun Content(item: FirExtraExpandableInfoViewData) {
        LabelText(viewData = item)
    }
}
