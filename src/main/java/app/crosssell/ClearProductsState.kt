package app.crosssell

import appfeatures.AddToCartThresholdProvider

/**
 * Bundles the latest added ids with the history of recent additions and the threshold provider.
 */
class ClearProductsState(
    val lastAddedProductIdList: Set<Long>,
    val clearUniquelyAddedProductsUseCase: LastAddedProductIdListsState,
    val addToCartThresholdProvider: AddToCartThresholdProvider,
)
