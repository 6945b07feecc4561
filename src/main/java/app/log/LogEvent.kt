/*
 * A named log event with a payload map; toString leaves out an empty payload.
 */
package app.log

class LogEvent(val event: String,
               payload: Map<String, Any>) {
    val payload: Map<String, Any> = payload

    override fun toString(): String {
        return if (payload.isEmpty()) {
            event
        } else {
            "$event $payload"
        }
    }
}
