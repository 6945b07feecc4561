package searchinput

import app.label.text.RawString
import app.search2.SortOrder
import filter.SortOptionViewData

/** The recipe search's sort options as the sort sheet shows them, [selectedSortOption] selected. */
fun List<SortOrder>.toSortOptionViewData(selectedSortOption: SortOrder): List<SortOptionViewData> =
    map { SortOptionViewData(RawString(it.name), it.name, it.name.lowercase(), it == selectedSortOption) }
