/*
 * Always returns the REPOSITIONED_SPONSORED_PRODUCTS key with a fixed value, whatever the
 * experiment assignments.
 */
package app.ranking

import search.remote.SearchVariant

class RepositionedSponsoredStrategy : RankingStrategy {
    override fun getRankingParams(): Pair<String, String> {
        return SearchVariant.REPOSITIONED_SPONSORED_PRODUCTS.key to "1,2,6"
    }

    override fun getRankingType(): SearchVariant = SearchVariant.REPOSITIONED_SPONSORED_PRODUCTS
}
