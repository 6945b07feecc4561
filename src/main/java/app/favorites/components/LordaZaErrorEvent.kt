package app.favorites.components

import nl.ah.appie.composed.favorites.groups.presentation.error.LordaZaError
import my.AnalyticsEvent2
import my.ErrorNotificationParam
import my.ErrorTypeParam
import my.EventName

/**
 * Error notification event for product favorite groups, which forwards the error's reason as the
 * error type.
 */
class LordaZaErrorEvent(error: LordaZaError): AnalyticsEvent2 {
    override val name = EventName.ERROR_NOTIFICATION
    override val params = listOf(
        ErrorNotificationParam(errorNotification = "product_favorite"),
        ErrorTypeParam(errorType = error.reason)
    )
}
