/*
 * Writes a CheckoutConfirmIDEALInput as two required string fields, issuerId then redirectUri, and
 * reading it always throws; OrderInputAdapter embeds it under ideal, with obj(false) adding the
 * object braces.
 */
package app.adapters

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.model4.CheckoutConfirmIDEALInput

object IdealInputAdapter : Adapter<CheckoutConfirmIDEALInput> {
  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): CheckoutConfirmIDEALInput {
    // Input types are only ever written, never read
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CheckoutConfirmIDEALInput
  ) {
    // Both fields go through the non-nullable StringAdapter with no Optional check, so each must
    // hold a string and neither is ever skipped.
    writer.name("issuerId");
    StringAdapter.toJson(writer, customScalarAdapters, value.issuerId)

    writer.name("redirectUri");
    StringAdapter.toJson(writer, customScalarAdapters, value.redirectUri)

  }
}
