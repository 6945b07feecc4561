package app.crosssell

import appfeatures.AddToCartThresholdProvider

/**
 * Bundles the latest added ids with the history of recent additions and the threshold provider.
 */
class ClearProductsState(
    val lastAddedProductIdList: MutableSet<Long>,
    val clearUniquelyAddedProductsUseCase: LastAddedProductIdListsState,
    val addToCartThresholdProvider: AddToCartThresholdProvider,
) {
    /**
     * Counts the product among this session's added ids (each id once); true when the count has
     * reached the add-to-cart threshold, which also clears the counted ids so counting starts over.
     */
    fun markProductAsAdded(productId: Long): Boolean {
        lastAddedProductIdList.add(productId)
        val shouldShow = lastAddedProductIdList.size >= addToCartThresholdProvider.getAddToCartThreshold()
        if (shouldShow) {
            clearUniquelyAddedProductsUseCase.clearEverything()
        }
        return shouldShow
    }
}
