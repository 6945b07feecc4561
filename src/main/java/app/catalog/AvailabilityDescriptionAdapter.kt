package app.catalog

import app.graphql.runtime.Adapters
import app.graphql.runtime.Adapter
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.json.JsonReader
import app.graphql.runtime.json.JsonWriter

object AvailabilityDescriptionAdapter : Adapter<FenvoLorProductFragment.AvailabilityDescription> {
  val RESPONSE_NAMES = listOf(
    "description"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FenvoLorProductFragment.AvailabilityDescription {
    var description: kotlin.String? = null
    while(true) {
      // The loop ends on the first index outside the list; an absent description stays null.
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> description = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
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
    // The key is always written, even for a null value, so the output shape matches the fields
    // fromJson selects.
    writer.name("description")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
  }
}
