/*
 * Supplies one kind of list row for FirExtraExpandableInfoViewData items: createViewHolder builds
 * a NutritionItemView from the parent's context and the stored handler, and areItemsTheSame
 * matches old and new items by their firExtraInfo.
 */
package nl.ah.appie.product.details.ui.adapter.delegate

import android.content.res.Resources
import android.view.ViewGroup
import app.compose.recycler.BaseViewHolder
import app.fir.viewdata.FirExtraExpandableInfoViewData
import app.productdetails.adapter.NutritionItemView
import app.ui.listitems.AdapterDelegate

/**
 * Binds FirExtraExpandableInfoViewData items to NutritionItemView, with title clicks forwarded to
 * onTitleClicked.
 */
class ProductFirExtraInfoAdapterDelegate(
    onTitleClicked: (FirExtraExpandableInfoViewData) -> Unit
) : AdapterDelegate<BaseViewHolder, Any>(itemType = FirExtraExpandableInfoViewData::class) {
    val onTitleClicked: (FirExtraExpandableInfoViewData) -> Unit = onTitleClicked

    /**
     * Ignores resources and maxSpanSize and returns 1, so each row takes one span even when
     * maxSpanSize is larger.
     */
    override fun getSpanSize(resources: Resources, maxSpanSize: Int): Int = 1
    override fun createViewHolder(parent: ViewGroup): BaseViewHolder =
        NutritionItemView(parent.context, onTitleClicked)

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Both casts throw ClassCastException unless each argument is a
        // FirExtraExpandableInfoViewData, so only items of that type may be passed here.
        val oldFirExtraInfo = oldItem as FirExtraExpandableInfoViewData
        val newFirExtraInfo = newItem as FirExtraExpandableInfoViewData
        return oldFirExtraInfo.firExtraInfo == newFirExtraInfo.firExtraInfo
    }

    override fun getChangePayload(oldItem: Any, newItem: Any) {
        val oldFirExtraInfo = oldItem as FirExtraExpandableInfoViewData
        val newFirExtraInfo = newItem as FirExtraExpandableInfoViewData
    }
}
