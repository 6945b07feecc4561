/*
 * Converts the stamp settings of a loyalty program: an optional count of stamps per card and two
 * lists of image objects. Both lists are required. Their elements go through
 * TypenamedWrapperAdapter and TypenameRefAdapter, wrapped by obj(true) and list(). toJson writes
 * the three fields in a fixed order through the same chains.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.obj

import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.LoyaltyProgramQuery
import app.graphql3.LoyaltyProgramQuery.Stamps
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

object StampCardAdapter2 : Adapter<Stamps> {
  val fieldNames: List<String> = listOf("stampsPerCard", "stampImage", "emptyImage")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Stamps {
    var stampsPerCard: Int? = null
    var stampImage: List<LoyaltyProgramQuery.StampImage>? = null
    var emptyImage: List<LoyaltyProgramQuery.EmptyImage>? = null
    while(true) {
      when (reader.selectName(fieldNames)) {
        // stampsPerCard may be null or absent, and it stays null in either case.
        0 -> stampsPerCard = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        // The images are read buffered (true), as their fragments read each object again.
        1 -> stampImage = TypenamedWrapperAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
        2 -> emptyImage = TypenameRefAdapter.obj(true).list().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // Example: {"stampsPerCard":10,"stampImage":[],"emptyImage":[]} gives 10 stamps per card with
    // two empty lists; dropping either list name makes its !! throw NullPointerException.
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
    // A null count is written as JSON null, not skipped.
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.stampsPerCard)
    writer.name("stampImage")
    // The write path mirrors the read path's composition for each list.
    TypenamedWrapperAdapter.obj(true).list().toJson(writer,
        customScalarAdapters, value.stampImage)
    writer.name("emptyImage")
    TypenameRefAdapter.obj(true).list().toJson(writer, customScalarAdapters,
        value.emptyImage)
  }
}
