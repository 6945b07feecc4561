/*
 * Turns a product list into quick-filter chips, one per dietary tag that at least one product
 * matches, in the order of DietaryTag.all. Each chip holds one unselected option whose count is
 * the number of matching products.
 */
package productlist

import com.eldevex.albertheijn.R

import app.checkout7.Product2
import androidx.compose.ui.text.font.FontWeight
import filter.FilterViewData
import filter.QuickFilterViewData

fun ArrayList<Product2>.buildFilterList(
    isFirstFilterSelected: Boolean,
): ArrayList<QuickFilterViewData> {
    // Previously bought is read from a product flag; the other tags are looked up in the product's
    // tag list, with a null list treated as empty.
    return DietaryTag.all.mapNotNullTo(ArrayList()) { tag ->
        val productCount = count { product ->
            when (tag) {
                is DietaryTag.PreviouslyBought -> product.isPreviouslyBought
                is DietaryTag.Vega, is DietaryTag.Vegan, is DietaryTag.Bio, is DietaryTag.PriceFavorite ->
                    product.tags.orEmpty().contains(tag.filterKey)
            }
        }

        if (productCount == 0) return@mapNotNullTo null

        val filterOption = FilterViewData(
            rawValue = tag.filterKey,
            type = tag.filterKey,
            groupId = tag.filterKey,
            groupLabel = tag.filterKey,
            label = tag.label,
            itemCount = productCount,
            isSelected = false,
        )

        // Item counts are shown on the chip only when the caller passes isFirstFilterSelected as
        // true.
        QuickFilterViewData(
            id = tag.filterKey,
            filters = listOf(filterOption),
            isMultiSelect = false,
            labelColorRes = R.color.white,
            labelFontWeight = FontWeight.Normal,
            iconDrawableRes = tag.iconResId,
            showItemCount = isFirstFilterSelected,
        )
    }
}
