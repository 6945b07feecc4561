/*
 * Writes a PickupLocationsFiltersInput, whose only field is the optional typeCodes list; when that
 * field is Absent, toJson writes no fields at all, and reading always throws.
 */
package app.adapters

import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.model4.PickupLocationsFiltersInput

object TypeCodesInputAdapter : Adapter<PickupLocationsFiltersInput> {
  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): PickupLocationsFiltersInput {
    // Input types are only ever written, never read
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PickupLocationsFiltersInput
  ) {
    if (value.typeCodes is Optional.Present) {
      writer.name("typeCodes")
      // Read inside out: present() unwraps the Optional, list() writes an array, and nullable()
      // lets each element be null, with each non-null entry written by ChannelTypeAdapter as its
      // rawValue; the list itself has no nullable() and must be non-null.
      ChannelTypeAdapter.nullable().list().present()
              .toJson(writer, customScalarAdapters, value.typeCodes)
    }
  }
}
