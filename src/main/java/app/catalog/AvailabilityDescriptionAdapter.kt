/*
 * Reads and writes FenvoLorProductFragment.AvailabilityDescription, an object with one optional
 * description string, which DiscountAdapter uses for its availability field.
 */
package app.catalog

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter

object AvailabilityDescriptionAdapter : Adapter<FenvoLorProductFragment.AvailabilityDescription> {
  val RESPONSE_NAMES = listOf(
    "description"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FenvoLorProductFragment.AvailabilityDescription {
    var description: kotlin.String? = null
    // Loops until selectName returns anything but 0. description ends up null if the name never
    // appears or if its value is JSON null.
    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return FenvoLorProductFragment.AvailabilityDescription(
      description = description
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: FenvoLorProductFragment.AvailabilityDescription
  ) {
    // Always writes the description name, and emits null when the value is absent.
    writer.name("description")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
  }
}
