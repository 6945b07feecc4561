/*
 * Receives reported events of a given type, with optional data.
 */
package app.listener

import app.event.EventType

interface EventSink {
    fun report(event: EventType, data: Map<String, Any>?)
}
