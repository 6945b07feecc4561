/*
 * Holds a theme's optional search text, sort order, filter value lists per key, and optional
 * priority recipe ids.
 */
package app.model

import app.search2.SortOrder

data class ThemePageSearchParams(val searchText: String?, val sortBy: SortOrder, val filters: Map<String, List<String>>, val priorityRecipeIds: List<Int>?)
