/*
 * Extends Flutter's standard codec with four custom types. Each is written as a tag byte from 128
 * to 131, followed by its fields as a list. Reading reverses this by tag, so the list order in
 * writeValue and the indices read in readValueOfType must stay in step. Any other tag or value
 * falls through to the standard codec.
 */
package app.duck.metadata

import io.flutter.plugin.common.StandardMessageCodec
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

internal object MetadataMessageCodec : StandardMessageCodec() {

    override fun readValueOfType(
        type: Byte,
        buffer: ByteBuffer,
    ): Any? {
        return when (type) {
            128.toByte() -> {
                return (readValue(buffer) as? List<Any?>?)?.let {
                    // ofRaw is asserted non-null, so an unknown raw theme number throws instead of
                    // producing null.
                    AppThemeMetadata(AppTheme.ofRaw(it[0] as Int)!!)
                }
            }
            129.toByte() -> {
                return (readValue(buffer) as? List<Any?>?)?.let {
                    // The timestamp at index 3 may arrive as Int or Long. An Int such as 1500 is
                    // widened to 1500L, and null passes through unchanged.
                    ConsentMetadata2(
                        (it[0] as Boolean?),
                        (it[1] as Boolean?),
                        (it[2] as String?),
                        it[3].let { timestamp -> if (timestamp is Int) timestamp.toLong() else timestamp as Long? },
                    )
                }
            }
            130.toByte() -> {
                return (readValue(buffer) as? List<Any?>?)?.let {
                    // Index 0 is itself a list decoded into PigeonRegion. Indices 1 to 5 are cast
                    // to non-null String, so a null in any of them throws.
                    PigeonNetworkingMetadata(
                        (PigeonRegion.fromList(it[0] as List<Any?>)),
                        it[1] as String,
                        it[2] as String,
                        it[3] as String,
                        it[4] as String,
                        it[5] as String,
                    )
                }
            }
            131.toByte() -> {
                return (readValue(buffer) as? List<Any?>?)?.let {
                    // A region sent on its own is decoded with the same fromList used for one
                    // nested in networking metadata.
                    PigeonRegion.fromList(it)
                }
            }

            else -> super.readValueOfType(type, buffer)
        }
    }

    override fun writeValue(
        stream: ByteArrayOutputStream,
        value: Any?,
    ) {
        when (value) {
            is AppThemeMetadata -> {
                stream.write(128)
                writeValue(stream, listOf(value.appTheme.raw))
            }
            is ConsentMetadata2 -> {
                stream.write(129)
                // The field order here defines the indices read back under tag 129.
                writeValue(
                    stream,
                    listOf(
                        value.marketing,
                        value.personalizedAd,
                        value.version,
                        value.timestampInMs,
                    ),
                )
            }
            is PigeonNetworkingMetadata -> {
                stream.write(130)
                writeValue(stream, value.toList())
            }
            is PigeonRegion -> {
                stream.write(131)
                writeValue(stream, value.toList())
            }

            else -> super.writeValue(stream, value)
        }
    }
}
