/*
 * Builds view data for a sort option from a localized label, its enum name, analytics name and
 * selection flag.
 */
package productlist

import com.eldevex.albertheijn.R

import app.label.text.ResourceString
import filter.SortOptionViewData

fun SortOption.toSortOptionViewData(isSelected: Boolean): SortOptionViewData {
    // Used as an expression, so this when must be exhaustive and a new SortOption will not compile
    // until it gets a label.
    val localizedName: ResourceString = when (this) {
        SortOption.Relevance -> ResourceString(R.string.product_sort_popular, null)
        SortOption.PriceAsc -> ResourceString(R.string.product_sort_cheapest, null)
        SortOption.PriceDesc -> ResourceString(R.string.product_sort_expensive, null)
        SortOption.Nutriscore -> ResourceString(R.string.product_sort_nutriscore, null)
    }
    return SortOptionViewData(localizedName, name, analyticsName, isSelected)
}
