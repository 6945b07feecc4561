package app.search2

/**
 * Sort orders of the previously bought products list; the stored and deep-linked value is the
 * entry's name.
 */
enum class PreviouslyBoughtSortOption {
    PURCHASE_DEPARTMENT,
    PURCHASE_DATE,
    PURCHASE_FREQUENCY,
    NUTRISCORE,
}
