/*
 * Bundles one analytics event: a required event type plus optional ecommerce or promotion action,
 * screen name, component, products, promotion, search and non-interaction flag. ProductV3 and
 * Search values nest inside it.
 */
package nl.ah.ah_analytics

import analytics5.Component
import analytics5.PromotionV3

data class ServerV3Event(
    val eventType: AnalyticsMessages.EventType,
    val ecommerceAction: AnalyticsMessages.EcommerceAction?,
    val promotionAction: AnalyticsMessages.PromotionAction?,
    val screenName: String?,
    val component: Component?,
    val products: List<ProductV3>?,
    val promotion: PromotionV3?,
    val search: Search?,
    val isNonInteraction: Boolean?
) {
    /**
     * No field is quoted here. Nested values print through their own toString, so products appear
     * as a list of ProductV3 strings.
     */
    override fun toString(): String {
        return "ServerV3Event(eventType=$eventType,ecommerceAction=$ecommerceAction,promotionAction=$promotionAction," +
            "screenName=$screenName,component=$component,products=$products,promotion=$promotion,search=$search," +
            "isNonInteraction=$isNonInteraction)"
    }
}
