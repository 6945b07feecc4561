/*
 * Analytics error-notification event for recipe favoriting that carries the given message and a
 * fixed error type. Its params getter builds a new list on every read.
 */
package app.recipe.favorite

import my.AnalyticsEvent
import my.ErrorNotificationParam
import my.ErrorTypeParam
import my.EventParam
import my.AnalyticsEvent2 as TrackingEvent

class FavoriteErrorComponent(
    private val errorMessage: String,
) : TrackingEvent {

    override val name = AnalyticsEvent.ERROR_NOTIFICATION

    override val params: List<EventParam<*>>
        get() = listOf(
            ErrorNotificationParam(errorMessage),
            ErrorTypeParam("recipe_favorite"),
        )
}
