/*
 * Writes a CheckoutConfirmDctInput, which OrderInputAdapter nests under dct. cardId and payload
 * are required strings and are always written. adyenThreeDsSdkVersion and origin appear only when
 * their Optional is Present, and they may then carry an explicit null.
 */
package app.adapters

import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.model4.CheckoutConfirmDctInput

object PaymentCardInputAdapter : Adapter<CheckoutConfirmDctInput> {
  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): CheckoutConfirmDctInput {
    // Input types are only ever written, never read
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CheckoutConfirmDctInput
  ) {
    // These two pairs come before the optional ones, so the key order is cardId, then payload,
    // then whichever optional fields are present.
    writer.name("cardId");
    StringAdapter.toJson(writer, customScalarAdapters, value.cardId)

    writer.name("payload");
    StringAdapter.toJson(writer, customScalarAdapters, value.payload)

    // Example: origin = Optional.Absent omits the key, while Optional.Present(null) writes
    // "origin":null through NullableStringAdapter.
    if (value.adyenThreeDsSdkVersion is com.apollographql.apollo3.api.Optional.Present) {
      writer.name("adyenThreeDsSdkVersion")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.adyenThreeDsSdkVersion)
    }

    if (value.origin is com.apollographql.apollo3.api.Optional.Present) {
      writer.name("origin")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.origin)
    }
  }
}
