/*
 * Provides the list row for a taxonomy filter. It inflates the row through the generated view
 * binding and gives each view holder the click callback, which receives the filter and an Int.
 * Rows are matched by filter id.
 */
package nl.ah.appie.search.view.recyclerview.adapter.taxonomy

import android.view.LayoutInflater
import android.view.ViewGroup
import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import ix.TaxonomyFilterBinding
import lf0.TaxonomyFilter
import sf0.TaxonomyFilterViewHolder

class TaxonomyFilterAdapterDelegate(
    private val onFilterClick: (TaxonomyFilter, Int) -> Unit
) : AdapterDelegate<TaxonomyFilter>(TaxonomyFilter::class) {

    /**
     * Matching on id alone means a filter whose other fields change is still the same row.
     */
    override fun areItemsTheSame(oldItem: TaxonomyFilter, newItem: TaxonomyFilter): Boolean =
        oldItem.id == newItem.id

    /** Create the [ViewHolder] */
    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
        // Passing false inflates the view without attaching it, leaving the RecyclerView to add
        // it.
        val binding = TaxonomyFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TaxonomyFilterViewHolder(binding, onFilterClick)
    }
}
