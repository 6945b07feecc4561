package app.catalog

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter

object DiscountAdapter : Adapter<FenvoLorProductFragment.Discount> {
  val RESPONSE_NAMES = listOf(
    "availability",
    "description"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FenvoLorProductFragment.Discount {
    var availability: FenvoLorProductFragment.AvailabilityDescription? = null
    var description: kotlin.String? = null
    // Both fields are optional, so an empty object gives a Discount with two nulls and never
    // throws.
    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        // The nested description is optional; nullable() lets an explicit null pass without
        // calling AvailabilityDescriptionAdapter.
        0 -> availability = Adapters.forAdapter(AvailabilityDescriptionAdapter,
            false).nullable().fromJson(reader, customScalarAdapters)
        1 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return FenvoLorProductFragment.Discount(
      availability = availability,
      description = description
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: FenvoLorProductFragment.Discount
  ) {
    // A null availability is still written under its key rather than left out.
    writer.name("availability")
    Adapters.forAdapter(AvailabilityDescriptionAdapter, false).nullable().toJson(writer,
        customScalarAdapters, value.availability)
    writer.name("description")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
  }
}
