/*
 * Serializes the checkout confirm order input object. The required fields channel and
 * orderLastModified are always written first. Each later field is written only when its Optional
 * is Present, so an Absent field leaves no key at all, while Present(null) writes an explicit JSON
 * null. The nested payment inputs go to PaymentCardInputAdapter, GiftCardInputAdapter and
 * IdealInputAdapter, and each is wrapped in obj(false) to get its braces.
 */
package app.adapters

import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.model4.CheckoutConfirmOrderPayload

object OrderInputAdapter : Adapter<CheckoutConfirmOrderPayload> {
  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): CheckoutConfirmOrderPayload {
    // Input types are only ever written, never read
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CheckoutConfirmOrderPayload
  ) {
    // The enum is written straight from rawValue instead of through an enum adapter.
    writer.name("channel")
    writer.value(value.channel.rawValue)

    writer.name("orderLastModified");
    StringAdapter.toJson(writer, customScalarAdapters, value.orderLastModified)

    // Example: enableWeight = Optional.Absent writes nothing, Optional.Present(null) writes
    // "enableWeight":null, and Optional.Present(true) writes "enableWeight":true.
    if (value.enableDorviRel is Optional.Present) {
      writer.name("enableDorviRel");
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.enableDorviRel)
    }

    if (value.enableWeight is Optional.Present) {
      writer.name("enableWeight");
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.enableWeight)
    }

    if (value.enablePackaging is Optional.Present) {
      writer.name("enablePackaging");
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.enablePackaging)
    }

    if (value.dct is Optional.Present) {
      writer.name("dct");
      // The chain reads inside out: present() unwraps the Optional, nullable() writes null for a
      // null value, and obj(false) brackets the fields of PaymentCardInputAdapter with beginObject
      // and endObject.
      PaymentCardInputAdapter.obj(false).nullable().present().toJson(writer, customScalarAdapters, value.dct)
    }

    if (value.giftCard is Optional.Present) {
      writer.name("giftCard");
      GiftCardInputAdapter.obj(false).nullable().present().toJson(writer, customScalarAdapters, value.giftCard)
    }

    if (value.ideal is Optional.Present) {
      writer.name("ideal");
      IdealInputAdapter.obj(false).nullable().present().toJson(writer, customScalarAdapters, value.ideal)
    }

    if (value.idealIssuerId is Optional.Present) {
      writer.name("idealIssuerId");
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.idealIssuerId)
    }

    if (value.dorviRelBookletsApplied is Optional.Present) {
      writer.name("dorviRelBookletsApplied");
      // The booklet count goes through NullableIntAdapter, so a Present null is sent as null
      // rather than as 0.
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.dorviRelBookletsApplied)
    }
  }
}
