/*
 * Reads and writes JsonLiteral values through JSON-specific decoders and encoders. Decoding reads
 * a whole element and rejects anything that is not a literal. Encoding tries the content against
 * primitive types in a fixed order and writes the first match.
 */
package app.belbetor.suppliers

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** Serializer for [JsonLiteral]. */
@OptIn(ExperimentalSerializationApi::class)
internal object ListItemHolder : KSerializer<JsonLiteral> {
  override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("kotlinx.serialization.json.JsonLiteral", PrimitiveKind.STRING)
  override fun deserialize(decoder: Decoder): JsonLiteral {
    val jsonDecoder = asJsonDecoder(decoder)
    val element = jsonDecoder.decodeJsonElement()
    // Any other element fails here, and the message reports its class and text.
    if (element !is JsonLiteral) throw jsonDecodingException("Unexpected JSON element, expected JsonLiteral, had ${element::class}", element.toString(), -1)
    return element
  }

  override fun serialize(encoder: Encoder, value: JsonLiteral) {
    // The returned encoder is ignored, and all writes below go through the original encoder.
    asJsonEncoder(encoder)
    // Order decides the type. 42 matches Long first. 18446744073709551615 fails Long but fits
    // ULong, so it is written as the same-bit Long -1 in a ULong inline slot. 1.5 reaches Double,
    // and only exact "true" or "false" reach Boolean.
    return when {
      value.isString -> encoder.encodeString(value.content)
      value.coerceToInlineType != null -> encoder.encodeInline(value.coerceToInlineType!!).encodeString(value.content)
      value.content.toLongOrNull() != null -> encoder.encodeLong(value.content.toLong())
      value.content.toULongOrNull() != null -> encoder.encodeInline(ULong.serializer().descriptor).encodeLong(value.content.toULong().toLong())
      value.content.toDoubleOrNull() != null -> encoder.encodeDouble(value.content.toDouble())
      value.content.toBooleanStrictOrNull() != null -> encoder.encodeBoolean(value.content.toBooleanStrict())
      else -> encoder.encodeString(value.content)
    }
  }
}
