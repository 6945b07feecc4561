/*
 * Maps a search sort option to view data with a localized label, a fixed accessibility description
 * and the enum name as its value.
 */
package app.productlist2

import com.eldevex.albertheijn.R

import app.label.text.ResourceString
import app.search2.SortOption
import filter.SortOptionViewData

object SortOptionMapper {

    fun SortOption.toSortOption(selected: Boolean): SortOptionViewData {
        return SortOptionViewData(
            label = ResourceString(stringResId = when (this) {
                    SortOption.PRICEHIGHLOW -> R.string.price_high_to_low
                    SortOption.PRICELOWHIGH -> R.string.price_low_to_high
                    SortOption.NUTRISCORE -> R.string.nutriscore
                    SortOption.RELEVANCE -> R.string.relevance
                }
            ),
            contentDescription = when (this) {
                SortOption.PRICEHIGHLOW -> "prijs hoog - laag"
                SortOption.PRICELOWHIGH -> "prijs laag - hoog"
                SortOption.NUTRISCORE -> "nutri score a - e"
                SortOption.RELEVANCE -> "meest relevant"
            },
            value = this.name,
            selected = selected,
        )
    }

}
