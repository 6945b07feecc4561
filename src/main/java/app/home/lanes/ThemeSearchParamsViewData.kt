package app.home.lanes

/**
 * View data representing a search query with theme specific parameters.
 */
public data class ThemeSearchParamsViewData(
    public val searchText: String,
    public val sortBy: String,
    public val filters: Map<String, List<String>>,
    public val priorityRecipeIds: List<Int>,
)
