/*
 * Extends StandardMessageCodec with three types, written with tags 128, 129 and 130 and read back
 * as the signed bytes -128, -127 and -126. PigeonScanResult holds its two optional parts as
 * nested, untagged lists, not as tagged values. Both directions therefore build and parse those
 * inner lists by hand, in the same field order that the standalone tags use.
 */
package barcodescanner

import io.flutter.plugin.common.StandardMessageCodec
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

object ScannerMessageCodec : StandardMessageCodec() {
  override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? {
    return when (type) {
      (-128).toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          // The !! throws if ofRaw finds no ScanErrorType for the raw Int.
          PigeonScanError(ScanErrorType.ofRaw(it[0] as Int)!!, it[1] as String)
        }
      }
      (-127).toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          PigeonScanResult((it[0] as List<Any?>?)?.let { FunctionRefRecommendedPreferencesClicked(it[0] as String, AuthorizationStatusEnumAdapter.ofRaw(it[1] as Int)!!) }, (it[1] as List<Any?>?)?.let { PigeonScanError(ScanErrorType.ofRaw(it[0] as Int)!!, it[1] as String) })
        }
      }
      (-126).toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          FunctionRefRecommendedPreferencesClicked(it[0] as String, AuthorizationStatusEnumAdapter.ofRaw(it[1] as Int)!!)
        }
      }
      else -> super.readValueOfType(type, buffer)
    }
  }
  override fun writeValue(stream: ByteArrayOutputStream, value: Any?)   {
    when (value) {
      is PigeonScanError -> {
        stream.write(128)
        writeValue(stream, listOf<Any?>(value.type.raw(), value.message))
      }
      is PigeonScanResult -> {
        stream.write(129)
        // Each part is null when absent, so a result may carry a code, an error, both or neither.
        writeValue(stream, listOf<Any?>(value.code?.let { listOf<Any?>(it.name, it.status.raw()) }, value.error?.let { listOf<Any?>(it.type.raw(), it.message) }))
      }
      is FunctionRefRecommendedPreferencesClicked -> {
        stream.write(130)
        writeValue(stream, listOf<Any?>(value.name, value.status.raw()))
      }
      else -> super.writeValue(stream, value)
    }
  }
}
