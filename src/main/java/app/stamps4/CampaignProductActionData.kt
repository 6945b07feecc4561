/*
 * Carries a product id with its relative position and list name.
 */
package app.stamps4

import app.swipe.ItemRelativePosition

data class CampaignProductActionData(
    val productId: Int,
    val position: ItemRelativePosition,
    val productListName: String,
)
