package app.catalog

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter

object AvailabilityAdapter : Adapter<FenvoLorProductFragment.Availability> {
  val RESPONSE_NAMES = listOf(
    "availabilityLabel",
    "online"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FenvoLorProductFragment.Availability {
    var availabilityLabel: kotlin.String? = null
    var online: FenvoLorProductFragment.Online? = null
    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> availabilityLabel = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // online is required, so a null here would fail at the !! when the object is built.
        1 -> online = Adapters.forAdapter(OnlineAdapter, false).fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return FenvoLorProductFragment.Availability(
      availabilityLabel = availabilityLabel,
      online = online!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: FenvoLorProductFragment.Availability
  ) {
    // Fields are written in RESPONSE_NAMES order, so the indices in fromJson line up with the
    // output.
    writer.name("availabilityLabel")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.availabilityLabel)
    writer.name("online")
    Adapters.forAdapter(OnlineAdapter, false).toJson(writer, customScalarAdapters, value.online)
  }
}
