package searchmodel

/** A group of search filter options under a title; with [isSingleChoice] one option at most is selected. */
data class FilterGroup(
    val isSingleChoice: Boolean,
    val title: String,
    val type: Int,
    val options: List<FilterOption>
)
