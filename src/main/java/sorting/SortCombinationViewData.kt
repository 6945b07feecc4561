package sorting

import app.checkout7.Product2
import filter.SortOptionViewData
import productlist.SortOption
import productlist.toSortOptionViewData

/**
 * The sort choices a product list offers: every sort option, in declaration order, with only
 * [selected] marked as chosen.
 */
fun List<Product2>.toSortCombinationViewData(selected: SortOption): List<SortOptionViewData> =
    SortOption.entries.map { option -> option.toSortOptionViewData(isSelected = option == selected) }
