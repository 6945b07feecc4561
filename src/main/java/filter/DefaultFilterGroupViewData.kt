/*
 * A plain filter group holding an id, a title, its filters and whether several may be selected.
 */
package filter

data class DefaultFilterGroupViewData(
    override val id: String,
    override val title: String,
    override val filters: List<FilterViewData>,
    override val isMultiSelect: Boolean,
) : FilterGroup() {
    override fun copy(filters: List<FilterViewData>): FilterGroup {
        return copy(id = id, filters = filters, title = title, isMultiSelect = isMultiSelect)
    }

    /**
     * Counts only selected filters whose groupId equals this group's id, so three selected filters
     * with one tagged for another group gives 2.
     */
    fun countSelectedFilters() = filters.count { it.isSelected && it.groupId == id }
}
