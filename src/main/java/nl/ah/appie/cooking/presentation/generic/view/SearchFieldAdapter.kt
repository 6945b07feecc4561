/*
 * Renders the search field row. The delegate handles SearchFieldItem and creates a holder from an
 * inflated SearchFieldBinding, using the design variant and click callback given at construction.
 * bind applies the item's hint and these two values to the search bar.
 */
package nl.ah.appie.cooking.presentation.generic.view

import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import cookingbinding.SearchFieldBinding
import cookingsearch.SearchFieldItem
import searchbardesign.SearchBarDesignVariant

class SearchFieldAdapter(
    val designVariant: SearchBarDesignVariant,
    val onClick: () -> Unit,
) : AdapterDelegate<Any>(SearchFieldItem::class) {

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder =
        SearchFieldViewHolder(
            binding = SearchFieldBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            searchBarDesignVariant = designVariant,
            onClick,
        )

    class SearchFieldViewHolder(
        val binding: SearchFieldBinding,
        val searchBarDesignVariant: SearchBarDesignVariant,
        val onClick: () -> Unit,
    ) : DelegateViewHolder.BaseBoundViewHolder<Any>(binding.root) {

        override fun bind(item: Any) =
            with((item as SearchFieldItem)) {
                with(binding.searchBar) {
                    // The hint is built by the item from the row's resources.
                    setHintText(hintText(itemView.resources))
                    setOnClickListener { onClick.invoke() }
                    // copy keeps the rest of the current view data and replaces only the design
                    // variant, so each bind reapplies the delegate-wide variant.
                    searchBarViewData = searchBarViewData.copy(designVariant = searchBarDesignVariant)
                }
            }
    }
}
