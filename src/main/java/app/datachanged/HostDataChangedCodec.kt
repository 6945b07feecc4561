/*
 * Mirrors FlutterDataChangedCodec for host events, writing a HostDataChangedEvent as tag byte 128
 * and a list with its raw event type, while any other value goes to the standard codec.
 */
package app.datachanged

import io.flutter.plugin.common.StandardMessageCodec
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

object HostDataChangedCodec : StandardMessageCodec() {

    override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? {
        return when (type) {
            (-128).toByte() -> {
                (readValue(buffer) as? List<Any?>)?.let {
                    // For example, the list [4] decodes to THEME, while a raw number with no
                    // matching constant throws at !!.
                    HostDataChangedEvent(
                        HostEventType.values().firstOrNull { type ->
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
        if (value is HostDataChangedEvent) {
            stream.write(128)
            writeValue(stream, listOf<Int>(value.eventType.raw))
        } else {
            super.writeValue(stream, value)
        }
    }
}
