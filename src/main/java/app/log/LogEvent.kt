package app.log

import app.collections2.MapBuilder

class LogEvent(val event: String,
               payload: MapBuilder<String, Any>) {
    /**
     * The builder is assigned as a Map, so MapBuilder must implement Map.
     */
    val payload: Map<String, Any> = payload

    override fun toString(): String {
        // An empty payload prints just the event name, without a trailing space.
        return if (payload.isEmpty()) {
            event
        } else {
            "$event $payload"
        }
    }
}
