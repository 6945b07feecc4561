/*
 * A custom My List analytics event. It combines the list's item count, an optional product
 * description and order-derived params into one param list.
 */
package app.analytics.events3

import app.search.params.TotalProductsMyListParam
import my.ActionDescriptionParam
import my.ActionType
import my.AnalyticsEvent
import my.AnalyticsEvent2
import my.AppSection
import my.EventParam
import java.time.Instant

data class MyListEvent(
    override val actionType: ActionType,
    val itemCount: Int,
    val orderParams: List<EventParam<*>>,
    val productTitle: String? = null,
    val webshopId: Long? = null
) : AnalyticsEvent2 {
    override val name = AnalyticsEvent.CUSTOM_EVENT_1

    override val section = AppSection.MY_LIST

    /**
     * Fixed when the event is constructed, not when it is sent.
     */
    override val timestamp = Instant.now().toEpochMilli()

    /**
     * A getter, so the list is rebuilt on every access, in this order: total products, then the
     * description if there is one, then the order params.
     */
    override val params: List<EventParam<*>>
        get() = listOf(TotalProductsMyListParam(itemCount)) + productActionDescriptionParam + orderParams

    // Title shortened so that title plus " - <webshopId>" fits in 100 characters
    private val productActionDescriptionParam get() = if (productTitle != null && webshopId != null) {
        val webshopString = " - $webshopId"
        // For example, webshopId 12345 gives " - 12345", which is 8 characters, so the title is
        // cut to 92. When either the title or the id is null, no description is added.
        val formattedTitle = productTitle.take(100 - webshopString.length)
        listOf(ActionDescriptionParam("$formattedTitle$webshopString"))
    } else { emptyList() }
}
