/*
 * Contract pairing a search ranking variant with an optional request parameter.
 */
package app.ranking

import search.remote.SearchVariant

interface RankingStrategy {
    fun getRankingType(): SearchVariant

    fun getRankingParams(): Pair<String, String>?
}
