/*
 * Models a titled group of search filters in two variants, each carrying an id, a title, its
 * filters and a multi-select flag. withFilters returns a copy with a new filter list, so a group
 * is changed by swapping in a new instance instead of mutating the old one.
 */
package app.search2

sealed class FilterGroup {
    abstract val id : String
    abstract val title : String
    abstract val filters : List<SearchFilter>
    /**
     * Each variant implements this with its data-class copy, which keeps id, title and
     * isMultiSelect and returns the same subtype.
     */
    abstract fun withFilters(filters: ArrayList<SearchFilter>): FilterGroup

    data class BooleanFilterGroup(
        override val id : String,
        override val title : String,
        override val filters : List<SearchFilter>,
        val isMultiSelect : Boolean
    ) : FilterGroup() {
        override fun withFilters(filters: ArrayList<SearchFilter>): BooleanFilterGroup {
            return copy(filters = filters)
        }
    }

    data class DefaultFilterGroup(
        override val id : String,
        override val title : String,
        override val filters : List<SearchFilter>,
        val isMultiSelect : Boolean
    ) : FilterGroup() {
        /** A facet group from the search page mapper: its title is the group's id, its stat text the shown title. */
        constructor(multiSelect: Boolean, title: String, filters: List<SearchFilter>, statText: String) :
            this(id = title, title = statText, filters = filters, isMultiSelect = multiSelect)

        override fun withFilters(filters: ArrayList<SearchFilter>): DefaultFilterGroup {
            return copy(filters = filters)
        }
    }

}
