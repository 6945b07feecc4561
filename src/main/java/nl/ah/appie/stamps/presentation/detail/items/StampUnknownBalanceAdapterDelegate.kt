/*
 * Shows a fixed unknown-balance row. The delegate claims StampUnknownBalanceItem entries, inflates
 * a static layout tagged "no_divider", and wraps it in a holder that declares no bind logic of its
 * own, so nothing in this file writes item data into the row.
 */
package nl.ah.appie.stamps.presentation.detail.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.eldevex.albertheijn.R
import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import fl0.DelegateViewHolder.BaseSimpleViewHolder
import detailitems.StampUnknownBalanceItem

internal class StampUnknownBalanceAdapterDelegate : AdapterDelegate<Any>(
    StampUnknownBalanceItem::class,
) {

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.stamp_detail_item_unknown_balance, parent, false).let { view ->
                view.tag = "no_divider"
                UnknownBalanceViewHolder(view)
            }
    }

    private class UnknownBalanceViewHolder(
        view: View,
    ) : BaseSimpleViewHolder(view)
}
