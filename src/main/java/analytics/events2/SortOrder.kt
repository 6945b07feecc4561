/*
 * Maps each sort order to camelCase text in type, e.g. PRICE_FROM_LOW_TO_HIGH gives
 * "priceFromLowToHigh"; POPULAR shares its text with SearchAction.POPULAR.
 */
package analytics.events2

enum class SortOrder(val type: String) {
    RELEVANCE("relevance"),
    PRICE_FROM_HIGH_TO_LOW("priceFromHighToLow"),
    PRICE_FROM_LOW_TO_HIGH("priceFromLowToHigh"),
    NUTRI_SCORE("nutriScore"),
    NEWEST("newest"),
    RATINGS("ratings"),
    TOTAL_TIME("totalTime"),
    POPULAR("popular"),
    TRENDING("trending"),
    DEPARTMENT("department"),
    PURCHASE_DATE("purchaseDate"),
    PURCHASE_FREQUENCY("purchaseFrequency")
}
