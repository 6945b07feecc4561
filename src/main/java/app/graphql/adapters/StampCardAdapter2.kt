package app.graphql.adapters

import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.LoyaltyProgramQuery.Stamps
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

/**
 * Adapter for Stamps; stampsPerCard is optional, while both image lists are required.
 */
object StampCardAdapter2 : Adapter<Stamps> {
  val fieldNames: List<String> = listOf("stampsPerCard", "stampImage", "emptyImage")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Stamps {
    var stampsPerCard: Int? = null
    var stampImage: List<Any?>? = null
    var emptyImage: List<Any?>? = null
    while(true) {
      when (reader.selectName(fieldNames)) {
        0 -> stampsPerCard = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        // The true flag on the nullable wrapper differs from the false used by the other adapters;
        // the elements here may be null.
        1 -> stampImage = TypenamedWrapperAdapter.nullable(true).list().fromJson(reader, customScalarAdapters)
        2 -> emptyImage = TypenameRefAdapter.nullable(true).list().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // stampImage and emptyImage must be present, though they may be empty; stampsPerCard stays
    // null when absent.
    return Stamps(
        stampsPerCard = stampsPerCard,
        stampImage = stampImage!!,
        emptyImage = emptyImage!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Stamps,
  ) {
    writer.name("stampsPerCard")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.stampsPerCard)
    writer.name("stampImage")
    // The write path mirrors the read path's list(nullable(..., true)) composition for each list.
    TypenamedWrapperAdapter.nullable(true).list().toJson(writer,
        customScalarAdapters, value.stampImage)
    writer.name("emptyImage")
    TypenameRefAdapter.nullable(true).list().toJson(writer, customScalarAdapters,
        value.emptyImage)
  }
}
