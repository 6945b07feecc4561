/*
 * Maps each search type to its web path; PBO gets an empty path.
 */
package app.search.mapping

import app.action2.SearchType
import app.action2.SearchType.*

fun SearchType.toSearchPath() = when (this) {
    PBO -> ""
    SEARCH_FAVORITE_RECIPES -> "/recepten/favorieten-zoeken"
    SEARCH_PRODUCTS -> "/zoeken/producten"
    SEARCH_RECIPES -> "/zoeken/recepten"
    SEARCH_STORES -> "/zoeken/winkels"
}
