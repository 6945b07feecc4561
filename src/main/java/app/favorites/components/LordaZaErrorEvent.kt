package app.favorites.components

import nl.ah.appie.composed.favorites.groups.presentation.error.LordaZaError
import app.tracking6.AnalyticsEvent
import my.ErrorNotificationParam
import my.ErrorTypeParam
import my.EventName

/**
 * Error notification event for product favorite groups, which forwards the error's message as the
 * error type.
 */
class LordaZaErrorEvent(error: LordaZaError): AnalyticsEvent {
    override val name = EventName.ERROR_NOTIFICATION
    override val params = listOf(
        ErrorNotificationParam(state = "product_favorite"),
        ErrorTypeParam(error = error.message)
    )
}
