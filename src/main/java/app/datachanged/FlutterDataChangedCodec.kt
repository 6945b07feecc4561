/*
 * Extends the standard message codec so that a FlutterDataChangedEvent travels as tag byte 128
 * followed by a one-element list holding its event type's raw number, and every other value falls
 * through to the standard codec.
 */
package app.datachanged

import io.flutter.plugin.common.StandardMessageCodec
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

object FlutterDataChangedCodec : StandardMessageCodec() {

    override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? {
        return when (type) {
            (-128).toByte() -> {
                (readValue(buffer) as? List<Any?>)?.let {
                    // For example, the list [3] decodes to PAYMENTINPROGRESS, while a raw number
                    // matching no constant throws at !!.
                    FlutterDataChangedEvent(
                        FlutterEventType.values().firstOrNull { type ->
                            type.raw == it[0] as Int
                        }!!
                    )
                }
            }
            else -> super.readValueOfType(type, buffer)
        }
    }

    override fun writeValue(
        stream: ByteArrayOutputStream,
        value: Any?
    ) {
        if (value is FlutterDataChangedEvent) {
            // Writing 128 produces the byte that readValueOfType receives as signed -128.
            stream.write(128)
            writeValue(stream, listOf(value.eventType.raw))
        } else {
            super.writeValue(stream, value)
        }
    }
}
