package searchmodel

/** One option of a search filter: its label, the key the search reads and the value it sends. */
data class FilterOption(
    val label: String,
    val key: String,
    val value: String,
    val subtitle: String? = null,
    val isSelected: Boolean = false
)
