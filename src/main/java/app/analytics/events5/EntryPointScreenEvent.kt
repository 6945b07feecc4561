/*
 * Base for entry-point events that carry promotion-style params: a fixed promotion id, the
 * entry-point title and a location id formatted from the item's relative position.
 */
package app.analytics.events5

import app.swipe.ItemRelativePosition
import my.ActionType
import my.AnalyticsEvent2
import my.AppSection
import my.CreativeNameParam
import my.EventParam
import my.LocationIdParam
import my.PromotionIdParam
import my.PromotionNameParam

abstract class EntryPointScreenEvent(
    entryPointTitle: String,
    creativeName: String?,
    itemRelativePosition: ItemRelativePosition,
) : AnalyticsEvent2 {
    /**
     * Holds three params, or four when creativeName is non-null, since the creative param is
     * appended only then.
     */
    override val params: List<EventParam<*>> = mutableListOf<EventParam<*>>(
        PromotionIdParam("Mijn Example Grocer"),
        PromotionNameParam(entryPointTitle),
        LocationIdParam(itemRelativePosition.formatId()),
    ).also { params ->
        creativeName?.let {
            params.add(CreativeNameParam(it))
        }
    }
    /**
     * Read from the clock on every access rather than stored.
     */
    override val timestamp: Long
        get() = AnalyticsEvent2.Clock2.now2()
    override val section: AppSection?
        get() = null
    override val actionType: ActionType?
        get() = null
}
