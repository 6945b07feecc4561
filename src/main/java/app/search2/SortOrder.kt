package app.search2

/**
 * The order of a recipe search; callers send it by name and map it to and from the GraphQL
 * RecipeSearchSortOption one to one (UNKNOWN__ stands for a value that maps to none).
 */
enum class SortOrder {
    MOST_RELEVANT,
    NEWEST,
    POPULAR,
    RATINGS,
    TOTAL_TIME,
    TRENDING,
    UNKNOWN__,
}
