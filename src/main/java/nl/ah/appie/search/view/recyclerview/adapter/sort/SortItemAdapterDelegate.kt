/*
 * Provides the list row for a sort item by inflating a Spinner layout, wrapping it in a binding
 * and passing the selection and cancel callbacks to the view holder that uses them.
 */
package nl.ah.appie.search.view.recyclerview.adapter.sort

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Spinner
import com.eldevex.albertheijn.R
import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import lf0.SortItem
import ny.SortSpinnerBinding
import rf0.SortItemViewHolder

class SortItemAdapterDelegate(
    private val onItemSelected: (Int) -> Unit,
    private val onCancel: () -> Unit,
) : AdapterDelegate<SortItem>(SortItem::class) {

    /**
     * Always true, so any old sort item matches any new one whatever its content.
     */
    override fun areItemsTheSame(oldItem: SortItem, newItem: SortItem): Boolean = true

    /** Create the [ViewHolder] */
    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
        // The layout root must be a Spinner, because the binding is built from it; any other root
        // throws ClassCastException here.
        val root = LayoutInflater.from(parent.context).inflate(R.layout.sort_spinner, parent, false) as Spinner
        val binding = SortSpinnerBinding(root)
        return SortItemViewHolder(binding, onItemSelected, onCancel)
    }
}
