/*
 * Serializes JsonNull for JSON formats. Encoding always writes null, and decoding succeeds only
 * when the next value is a null token. The descriptor uses enum kind under JsonNull's serial name,
 * so schema tools see a named type rather than a primitive.
 */
package app.belbetor.suppliers

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.internal.JsonDecodingException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object ListScreenHolder : KSerializer<JsonNull> {
  override val descriptor: SerialDescriptor = buildSerialDescriptor("kotlinx.serialization.json.JsonNull", SerialKind.ENUM)

  override fun deserialize(decoder: Decoder): JsonNull {
    // The result is discarded, and the null check below reads from the passed decoder.
    asJsonDecoder(decoder)
    // decodeNotNullMark returns false for null, so a null token yields the JsonNull singleton and
    // any other value throws.
    if (!decoder.decodeNotNullMark()) return JsonNull
    throw JsonDecodingException("Expected 'null' literal")
  }

  override fun serialize(encoder: Encoder, value: JsonNull) {
    asJsonEncoder(encoder)
    return encoder.encodeNull()
  }
}
