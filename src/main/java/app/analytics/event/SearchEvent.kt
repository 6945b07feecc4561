package app.analytics.event

/**
 * A search interaction: what the user did ([action]) and the search it concerned ([data]), with
 * the sortings, scopes and taxonomy filters the search screens report.
 */
interface SearchEvent : app.tracking6.AnalyticsEvent {
    val action: SearchAction

    val data: SearchInfo

    val searchInfo: SearchInfo get() = data

    enum class SearchAction {
        SEARCH,
        TAXONOMY_NODE_CLICK,
        FILTER_ADD,
        SUGGESTION_CLICK_ON_MY_LIST,
        PREVIOUSLY_SEARCHED_CLICK,
        SORT_CHANGE,
        POPULAR_QUERY_CLICK,
        OVERRULE,
        NOTE,
    }

    enum class SearchSort {
        RELEVANCE,
        PRICE_FROM_HIGH_TO_LOW,
        PRICE_FROM_LOW_TO_HIGH,
        NUTRI_SCORE,
        NEWEST,
        RATINGS,
        TOTAL_TIME,
        POPULAR,
        TRENDING,
        DEPARTMENT,
        PURCHASE_DATE,
        PURCHASE_FREQUENCY,
    }

    enum class SearchScope {
        DISCOVER,
        RECIPES,
        FAVORITE_RECIPES,
        MY_LIST,
        BONUS,
        MARKETING,
        DEEPLINK,
        FALLBACK_BRANDPAGE,
        PRODUCTS,
        PREVIOUSLY_BOUGHT,
        STORES,
        LEFTOVERS,
    }

    /**
     * A taxonomy node offered as a filter: its id and name.
     */
    data class SearchFilter(val id: Long, val name: String)
}
