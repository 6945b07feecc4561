/*
 * Converts BonusSegmentsQuery.Data to and from JSON. fromJson pulls the one listed field out of
 * the current object, and toJson writes it back under the same name through the same wrapped
 * SalesProductAdapter, so both directions use one element format.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import app.graphql3.BonusSegmentsQuery

/**
 * The data of BonusSegmentsQuery: its required "bonusSegments" list, each segment read by
 * SalesProductAdapter.
 */
object BonusSegmentsAdapter : Adapter<BonusSegmentsQuery.Data> {
  val RESPONSE_NAMES = listOf("bonusSegments")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BonusSegmentsQuery.Data {
    var bonusSegments: List<BonusSegmentsQuery.BonusSegment>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(false) opens and closes each element's braces around SalesProductAdapter with no
        // buffering, and list() walks the JSON array; if the key repeats, the later list replaces
        // the earlier one.
        0 -> bonusSegments = SalesProductAdapter.obj(false).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If the response has no bonusSegments key, the !! throws NullPointerException.
    return BonusSegmentsQuery.Data(
      bonusSegments = bonusSegments!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BonusSegmentsQuery.Data) {
    writer.name("bonusSegments")
    SalesProductAdapter.obj(false).list().toJson(writer, customScalarAdapters, value.bonusSegments)
  }
}
