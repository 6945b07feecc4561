/*
 * Holds one search for analytics: query text, result count, result type, origin and action, plus
 * optional taxonomy nodes, filters, suggestions and sorting.
 */
package nl.ah.ah_analytics

data class Search(
    val query: String,
    val resultCount: Int,
    val type: AnalyticsMessages.SearchResultType,
    val origin: AnalyticsMessages.SearchOrigin,
    val action: AnalyticsMessages.SearchAction,
    val taxonomyNodes: Map<Long, String>?,
    val filters: Map<String, List<String>>?,
    val suggestions: List<String>?,
    val sorting: AnalyticsMessages.SearchSorting?
) {
    /**
     * Query, type, origin and action are single-quoted, and a null map or list prints as null, as
     * in filters=null.
     */
    override fun toString(): String {
        return "Search(query='$query',resultCount=$resultCount,type='$type',origin='$origin',action='$action'," +
            "taxonomyNodes=$taxonomyNodes,filters=$filters,suggestions=$suggestions,sorting=$sorting)"
    }
}
