package nl.ah.appie.product.details.ui.adapter.delegate

import android.content.res.Resources
import android.view.ViewGroup
import app.compose.recycler.BaseViewHolder
import app.productdetails.adapter.ReviewItemView
import app.ui.listitems.AdapterDelegate
import app.fir.viewdata.FirExtraDescriptionViewDataExpandable

/**
 * Binds FirExtraDescriptionViewDataExpandable items to ReviewItemView, with title clicks forwarded to
 * onTitleClicked.
 */
class ProductFirExtraDescriptionAdapterDelegate(
    onTitleClicked: (FirExtraDescriptionViewDataExpandable) -> Unit
) : AdapterDelegate<BaseViewHolder, Any>(itemType = FirExtraDescriptionViewDataExpandable::class) {
    val onTitleClicked: (FirExtraDescriptionViewDataExpandable) -> Unit = onTitleClicked

    /**
     * Each extra-description row takes a single span at every position.
     */
    override fun getSpanSize(resources: Resources, maxSpanSize: Int): Int = 1
    override fun createViewHolder(parent: ViewGroup): BaseViewHolder =
        ReviewItemView(parent.context, onTitleClicked)

    /**
     * Rows are matched by extraDescription equality alone, so equal descriptions are taken as the
     * same item. Both arguments must be FirExtraDescriptionViewDataExpandable, or the cast throws.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        val oldFirDescription = oldItem as FirExtraDescriptionViewDataExpandable
        val newFirDescription = newItem as FirExtraDescriptionViewDataExpandable
        return oldFirDescription.extraDescription == newFirDescription.extraDescription
    }

    override fun getChangePayload(oldItem: Any, newItem: Any) {
        val oldFirDescription = oldItem as FirExtraDescriptionViewDataExpandable
        val newFirDescription = newItem as FirExtraDescriptionViewDataExpandable
    }
}
