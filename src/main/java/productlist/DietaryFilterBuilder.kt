package productlist

import com.eldevex.albertheijn.R

import app.checkout7.Product2
import color.ColorSpec
import filter.FilterViewData
import filter.QuickFilterViewData

/**
 * Builds one single-option quick filter per tag that matches at least one product in this list.
 */
fun ArrayList<Product2>.buildFilterList(
    isFirstFilterSelected: Boolean,
): ArrayList<QuickFilterViewData> {
    // The when is exhaustive over the sealed class, so a new tag fails compilation until matched
    // here.
    return DietaryTag.all.mapNotNullTo(ArrayList()) { tag ->
        val productCount = count { product ->
            when (tag) {
                is DietaryTag.PreviouslyBought -> product.isPreviouslyBought
                is DietaryTag.Vega, is DietaryTag.Vegan, is DietaryTag.Bio, is DietaryTag.PriceFavorite ->
                    product.tags.containsKey(tag.filterKey)
            }
        }

        // Tags with no matching products are dropped, so an empty list yields an empty filter
        // list.
        if (productCount == 0) return@mapNotNullTo null

        // The tag's filter key fills every identifier field; only label and amount differ.
        val filterOption = FilterViewData(
            key = tag.filterKey,
            name = tag.filterKey,
            code = tag.filterKey,
            value = tag.filterKey,
            label = tag.label,
            amount = productCount,
            isUkRegion = false,
        )

        QuickFilterViewData(
            key = tag.filterKey,
            filterOptions = listOf(filterOption),
            isMultiSelect = false,
            backgroundColor = R.color.white,
            backgroundColorSpec = ColorSpec.DEFAULT,
            iconResId = tag.iconResId,
            isFirstFilterSelected = isFirstFilterSelected,
        )
    }
}
