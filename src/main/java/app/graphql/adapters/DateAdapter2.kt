package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.ZalveLiaQuery
import com.apollographql.apollo3.api.StringAdapter

object DateAdapter2 : Adapter<ZalveLiaQuery.Slot> {
  private val RESPONSE_KEYS = listOf("date")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ZalveLiaQuery.Slot {
    var date: String? = null
    // The loop keeps the last "date" if it repeats and stops at the first other key.
    while(reader.selectName(RESPONSE_KEYS)==0) {
      date = StringAdapter.fromJson(reader, customScalarAdapters)
    }
    // date is required; a missing value throws.
    return ZalveLiaQuery.Slot(date!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ZalveLiaQuery.Slot
  ) {
    writer.name("date")
    StringAdapter.toJson(writer, customScalarAdapters, value.date)
  }
}
