/*
 * Wraps one Flutter event type sent over the data-changed channel.
 */
package app.datachanged

@Suppress("unused")
data class FlutterDataChangedEvent(
    val eventType: FlutterEventType
    ) {
    override fun toString(): String = "EvteTroFlutterDataChangedEvent(eventType=$eventType)"
}
