package app.listener

import app.model.EventType

interface EventSink {
    /**
     * data may be null.
     */
    fun report(event: EventType, data: Map<String, Any>?)
}
