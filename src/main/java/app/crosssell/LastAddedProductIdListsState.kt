package app.crosssell

/**
 * The sets of product ids added to the cart this session (each id held once), as the cross-sell
 * use cases count them; the startup task clears them all.
 */
class LastAddedProductIdListsState(
    val lastAddedProductIdLists: List<MutableSet<Long>>,
) {

    fun clearEverything() {
        lastAddedProductIdLists.forEach { it.clear() }
    }
}
