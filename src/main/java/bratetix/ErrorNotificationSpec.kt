/*
 * A single fixed analytics event for a network error notification in the BELBETOR section. Its
 * name, section and two parameters are the same on every read, and actionType is always null. As
 * an object it gives all callers one shared instance and one parameter list.
 */
package bratetix

import my.AnalyticsEvent2
import my.ActionType
import my.EventName
import my.AppSection
import my.ErrorNotificationParam
import my.ErrorTypeParam
import my.StringEventParam
import java.time.Instant

object ErrorNotificationSpec : AnalyticsEvent2 {
    private val notificationName = EventName.ERROR_NOTIFICATION
    private val category = AppSection.BELBETOR
    /**
     * The timestamp is taken anew on every access, so each use reports when the error happened.
     */
    override val timestamp get() = Instant.now().toEpochMilli()

    private val details = listOf(
        ErrorTypeParam("network"),
        ErrorNotificationParam("WiFi is not available"),
    )

    override val name: EventName get() = notificationName
    override val params: List<StringEventParam> get() = details
    override val section: AppSection get() = category
    override val actionType: ActionType? get() = null
}
