/*
 * Pairs each search variant with the string stored in its key property.
 */
package search.remote

enum class SearchVariant(val key: String) {
    RERANKING(key = "apply_reranking"),
    DEBOOST("apply_deboost"),
    REPOSITIONED_SPONSORED_PRODUCTS("X-SP-Positions"),
    NO_SPONSORED_PRODUCTS("X-Variant-Remove-Search-Ads"),
    CM_SORTING("X-Variant-Remove-Search-Ads")
}
