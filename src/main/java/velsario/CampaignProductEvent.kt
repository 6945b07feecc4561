package velsario

import app.analytics.event.AnalyticsEvent
import app.loyalty.LoyaltyProgramProduct
import app.swipe.ItemRelativePosition

/**
 * A campaign product shown or clicked in a product list of the campaign screen (the product's id and title, its
 * place in the list, the list's name), as the campaign screen tracks them through its event tracker.
 */
internal class CampaignProductEvent(
    private val action: String,
    private val product: LoyaltyProgramProduct,
    private val position: ItemRelativePosition,
    private val listName: String,
) : AnalyticsEvent {
    override fun toAnalyticsMap(): Map<String, String> = mapOf(
        "action" to action,
        "productId" to product.id.toString(),
        "productName" to (product.title ?: ""),
        "brand" to (product.brand ?: ""),
        "position" to position.position.toString(),
        "listName" to listName,
    )

    override val summary: String
        get() = "Campaign product $action: ${product.id} in $listName at ${position.position}"
}
