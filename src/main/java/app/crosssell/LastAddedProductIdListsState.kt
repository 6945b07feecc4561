package app.crosssell

/**
 * Each set holds the product ids of one recent add; list order is kept as given.
 */
class LastAddedProductIdListsState(
    val lastAddedProductIdLists: List<Set<Long>>,
)
