package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader2
import app.graphql.runtime.JsonWriter
import app.graphql3.LoyaltyProgramQuery.Stamps

/**
 * Adapter for Stamps; stampsPerCard is optional, while both image lists are required.
 */
object StampCardAdapter2 : Adapter3<Stamps> {
  val fieldNames: List<String> = listOf("stampsPerCard", "stampImage", "emptyImage")

  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Stamps {
    var stampsPerCard: Int? = null
    var stampImage: List<Any?>? = null
    var emptyImage: List<Any?>? = null
    while(true) {
      when (reader.selectName(fieldNames)) {
        0 -> stampsPerCard = Adapters.OptionalIntAdapter.fromJson(reader, customScalarAdapters)
        // The true flag on the nullable wrapper differs from the false used by the other adapters;
        // the elements here may be null.
        1 -> stampImage = Adapters.list(Adapters.nullable(TypenamedWrapperAdapter,
            true)).fromJson(reader, customScalarAdapters)
        2 -> emptyImage = Adapters.list(Adapters.nullable(TypenameRefAdapter, true)).fromJson(reader,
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
    Adapters.OptionalIntAdapter.toJson(writer, customScalarAdapters, value.stampsPerCard)
    writer.name("stampImage")
    // The write path mirrors the read path's list(nullable(..., true)) composition for each list.
    Adapters.list(Adapters.nullable(TypenamedWrapperAdapter, true)).toJson(writer,
        customScalarAdapters, value.stampImage)
    writer.name("emptyImage")
    Adapters.list(Adapters.nullable(TypenameRefAdapter, true)).toJson(writer, customScalarAdapters,
        value.emptyImage)
  }
}
