/*
 * Maps each sort option to a string resource title and to filter view data that carries a fixed
 * analytics label per option.
 */
package pbo.presentation

import com.eldevex.albertheijn.R

import androidx.annotation.StringRes
import app.label.text.ResourceString
import app.search2.PreviouslyBoughtSortOption as SortOption
import filter.SortOptionViewData

@get:StringRes
val SortOption.titleRes: Int
    get() = when (this) {
        SortOption.PURCHASE_DEPARTMENT -> R.string.sort_alphabetical
        SortOption.PURCHASE_DATE -> R.string.sort_purchase_date
        SortOption.PURCHASE_FREQUENCY -> R.string.sort_most_frequently_purchased
        SortOption.NUTRISCORE -> R.string.sort_nutri_score
    }

/**
 * rawName is the enum constant's name, so renaming a constant changes that value, while
 * analyticsName stays the hard-coded Dutch label.
 */
fun SortOption.toSortOption(isSelected: Boolean) =
    SortOptionViewData(
        displayName = ResourceString(titleRes),
        rawName = name,
        analyticsName = when (this) {
            SortOption.PURCHASE_DEPARTMENT -> {
                "afdeling"
            }
            SortOption.PURCHASE_DATE -> {
                "laatst gekocht"
            }
            SortOption.PURCHASE_FREQUENCY -> {
                "vaakst gekocht"
            }
            SortOption.NUTRISCORE -> {
                "nutri score a - e"
            }
        },
        isSelected = isSelected,
    )
