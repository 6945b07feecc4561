/*
 * Bundles read-only sets of added product ids and bonus product ids with a threshold provider.
 */
package app.crosssell

import appfeatures.AddToCartThresholdProvider

class CrossSellSessionState(
    val lastAddedProductIdList: Set<Long>,
    val lastAddedBonusProductIdList: Set<Long>,
    val addToCartThresholdProvider: AddToCartThresholdProvider,
)
