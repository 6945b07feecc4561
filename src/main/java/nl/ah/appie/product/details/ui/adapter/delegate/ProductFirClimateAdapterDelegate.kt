package nl.ah.appie.product.details.ui.adapter.delegate

import android.content.res.Resources
import android.view.ViewGroup
import app.compose.recycler.BaseViewHolder
import app.fir.viewdata.FirClimateViewDataExpandable
import app.productdetails.adapter.ClimateLinkItemView
import app.ui.listitems.AdapterDelegate

/**
 * Binds FirClimateViewDataExpandable items to ClimateLinkItemView, passing it both the title handler
 * and the link handler, which receives a String.
 */
class ProductFirClimateAdapterDelegate(
    onTitleClicked: (FirClimateViewDataExpandable) -> Unit,
    onClimateLinkClicked: (String) -> Unit
) : AdapterDelegate<BaseViewHolder, Any>(itemType = FirClimateViewDataExpandable::class) {
    val onTitleClicked: (FirClimateViewDataExpandable) -> Unit = onTitleClicked
    val onClimateLinkClicked: (String) -> Unit = onClimateLinkClicked

    /**
     * Each climate row takes one span, whatever its position.
     */
    override fun getSpanSize(resources: Resources, maxSpanSize: Int): Int = 1
    override fun createViewHolder(parent: ViewGroup): BaseViewHolder =
        ClimateLinkItemView(parent.context, onTitleClicked, onClimateLinkClicked)

    /**
     * Two climate items count as the same row only when their emissionValue is equal. The casts
     * throw ClassCastException for any other type, so only FirClimateViewDataExpandable items may
     * reach this method.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        val oldFirClimate = oldItem as FirClimateViewDataExpandable
        val newFirClimate = newItem as FirClimateViewDataExpandable
        return oldFirClimate.emissionValue == newFirClimate.emissionValue
    }

    override fun getChangePayload(oldItem: Any, newItem: Any) {
        val oldFirClimate = oldItem as FirClimateViewDataExpandable
        val newFirClimate = newItem as FirClimateViewDataExpandable
    }
}
