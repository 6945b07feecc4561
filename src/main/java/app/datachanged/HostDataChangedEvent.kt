/*
 * Wraps one host event type sent to Flutter on change.
 */
package app.datachanged

@Suppress("unused")
data class HostDataChangedEvent(
    val eventType: HostEventType
) {
    override fun toString(): String = "EvteTroHostDataChangedEvent(eventType=$eventType)"
}
