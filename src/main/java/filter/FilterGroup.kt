package filter

sealed class FilterGroup {
    abstract val id: String
    abstract val title: String
    /**
     * Each subclass returns a copy of itself with only the filters list replaced.
     */
    abstract fun copy(filters: List<FilterViewData>): FilterGroup
    abstract val filters: List<FilterViewData>
    abstract val isMultiSelect: Boolean
    /** A pinned group is shown second, after the first group; no group from the backend is pinned. */
    open val isPinned: Boolean get() = false
}
