/*
 * Lists the product sort choices, each with its analytics name.
 */
package productlist

enum class SortOption(val analyticsName: String) {
    Relevance("relevance"),
    PriceDesc("priceFromHighToLow"),
    PriceAsc("priceFromLowToHigh"),
    Nutriscore("nutriScore")
}
