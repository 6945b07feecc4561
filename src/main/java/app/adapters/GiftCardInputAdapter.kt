/*
 * Serializes a CheckoutConfirmGiftCardInfo input as its single cardId field, and reading it always
 * throws; OrderInputAdapter nests it under giftCard through obj(false), which supplies the
 * surrounding braces.
 */
package app.adapters

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.model4.CheckoutConfirmGiftCardInfo

object GiftCardInputAdapter : Adapter<CheckoutConfirmGiftCardInfo> {
  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): CheckoutConfirmGiftCardInfo {
    // Input types are only ever written, never read
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CheckoutConfirmGiftCardInfo
  ) {
    // Only the name and value pair is written, with no beginObject or endObject, so the adapter
    // depends on an obj wrapper to form a complete JSON object.
    writer.name("cardId");
    StringAdapter.toJson(writer, customScalarAdapters, value.cardId)

  }
}
