package app.search2

/**
 * Sort orders of a product search. The first entry is the default: a search without a chosen sort
 * selects index 0.
 */
enum class SortOption {
    RELEVANCE,
    PRICEHIGHLOW,
    PRICELOWHIGH,
    NUTRISCORE,
}
