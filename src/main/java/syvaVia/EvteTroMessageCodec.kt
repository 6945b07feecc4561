/*
 * Extends Flutter's standard message codec with one custom type: EnabledResultData is written as
 * tag byte 128 followed by a one-item list of its status's raw value, and read back the same way.
 */
package syvaVia

import io.flutter.plugin.common.StandardMessageCodec
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

object EvteTroMessageCodec : StandardMessageCodec() {
    override fun readValueOfType(
        type: Byte,
        buffer: ByteBuffer,
    ): Any? {
        return when (type) {
            (-128).toByte() -> {
                return (readValue(buffer) as? List<Any?>)?.let {
                    // As a signed Byte the written tag 128 reads as -128; a raw value matching no
                    // EnabledStatus throws here.
                    val v = EnabledStatus.values().firstOrNull { status -> status.raw == (it[0] as Int) }!!
                    EnabledResultData(v)
                }
            }
            else -> super.readValueOfType(type, buffer)
        }
    }
    override fun writeValue(
        stream: ByteArrayOutputStream,
        value: Any?,
    ) {
        if (value is EnabledResultData) {
            stream.write(128)
            writeValue(stream, listOf((value.result.raw)))
        } else {
            super.writeValue(stream, value)
        }
    }
}
