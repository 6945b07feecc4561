/*
 * A filter group built around its first filter, whose label becomes the title and whose selection
 * picks the chip text, plus styling fields for label colour, font weight, an optional icon and
 * whether to show the item count.
 */
package filter

import com.eldevex.albertheijn.R

import app.label.text.ConcatString
import app.label.text.ResourceString
import androidx.compose.ui.text.font.FontWeight

data class QuickFilterViewData(
    override val id: String,
    override val filters: List<FilterViewData>,
    override val isMultiSelect: Boolean,
    val labelColorRes: Int,
    val labelFontWeight: FontWeight,
    val iconDrawableRes: Int?,
    val showItemCount: Boolean,
) : FilterGroup() {
    val firstFilter: FilterViewData
        get() = filters.first()

    /**
     * Read once at construction, so filters must be non-empty or building the group throws
     * NoSuchElementException.
     */
    internal val label = firstFilter.label

    override val title: String
        get() = label

    /**
     * Pairs the first filter's label with Enable or Disable depending on whether it is selected,
     * and is fixed at construction, so a copy with new filters rebuilds it.
     */
    val chips: ConcatString = ConcatString(
        listOf(
            ResourceString(R.string.SearchFilters_TouchshipOn, arrayListOf(firstFilter.label)),
            ResourceString(
                if (isFirstFilterSelected()) {
                    R.string.Enable
                } else {
                    R.string.Disable
                },
                null,
            ),
        ),
    )

    fun isFirstFilterSelected(): Boolean {
        return filters.first().isSelected
    }

    /**
     * Keeps every styling field and swaps only the filters, which rebuilds label, title and chips
     * from the new first filter.
     */
    override fun copy(filters: List<FilterViewData>): FilterGroup {
        return copy(
            filters = filters,
            id = id,
            labelFontWeight = labelFontWeight,
            labelColorRes = labelColorRes,
            isMultiSelect = isMultiSelect,
            iconDrawableRes = iconDrawableRes,
            showItemCount = showItemCount,
        )
    }
}
