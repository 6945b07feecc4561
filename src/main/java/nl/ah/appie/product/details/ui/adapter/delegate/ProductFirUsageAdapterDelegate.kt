/*
 * Shows FirUsageViewDataExpandable rows in a TableItemDelegate holder that is wired to the
 * title-click forwarder.
 */
package nl.ah.appie.product.details.ui.adapter.delegate

import android.content.res.Resources
import android.view.ViewGroup
import app.productdetails.adapter.TableItemDelegate
import app.fir.viewdata.FirUsageViewDataExpandable
import app.ui.listitems.AdapterDelegate
import app.compose.recycler.BaseViewHolder
import nl.ah.appie.product.details.ui.view.DetailsEventForwarderE

/**
 * Adapter delegate for FIR usage data.
 *
 * @property onTitleClicked a click listener for the title.
 */
internal class ProductFirUsageAdapterDelegate(
    private val onTitleClicked: DetailsEventForwarderE,
) : AdapterDelegate<BaseViewHolder, FirUsageViewDataExpandable>(FirUsageViewDataExpandable::class) {

    override fun areItemsTheSame(
        oldItem: FirUsageViewDataExpandable,
        newItem: FirUsageViewDataExpandable,
    ): Boolean {
        // Identity rests only on usageInstructions, so two items with equal instructions but
        // different other fields count as the same item.
        return oldItem.usageInstructions == newItem.usageInstructions
    }

    /**
     * Every change yields the same Unit payload, whatever part of the item differs.
     */
    override fun getChangePayload(oldItem: FirUsageViewDataExpandable, newItem: FirUsageViewDataExpandable) =
        Unit

    /**
     * Every position spans exactly one column.
     */
    override fun getSpanSize(resources: Resources, position: Int) = 1

    /**
     * Each new holder receives the parent's context and the same shared onTitleClicked forwarder.
     */
    override fun createViewHolder(parent: ViewGroup) =
        TableItemDelegate(parent.context, onTitleClicked)
}
