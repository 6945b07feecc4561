/*
 * Extends StandardMessageCodec with two tagged types: writeValue writes a tag byte and then the
 * fields as a list, and readValueOfType rebuilds the object from that list by its tag.
 */
package barcodescanner

import io.flutter.plugin.common.StandardMessageCodec
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

object ScanResultCodec : StandardMessageCodec() {
  override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? {
    return when (type) {
      (-128).toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          PigeonRect(it[0] as Double, it[1] as Double, it[2] as Double, it[3] as Double)
        }
      }
      (-127).toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          // The base codec may decode a small id as an Int, so it is widened to Long here.
          DiscountMember(it[0].let { if (it is Int) it.toLong() else it as Long? }, (it[1] as Int?)?.let { BackPressedLambda.ofRaw(it) })
        }
      }
      else -> super.readValueOfType(type, buffer)
    }
  }
  override fun writeValue(stream: ByteArrayOutputStream, value: Any?)   {
    when (value) {
      is PigeonRect -> {
        stream.write(128)
        writeValue(stream, listOf<Any?>(value.x, value.y, value.width, value.height))
      }
      is DiscountMember -> {
        stream.write(129)
        writeValue(stream, listOf<Any?>(value.id, value.kind?.raw()))
      }
      else -> super.writeValue(stream, value)
    }
  }
}
