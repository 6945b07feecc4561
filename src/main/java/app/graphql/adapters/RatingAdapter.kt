/*
 * Reads and writes a Rating2 made of an optional Double average and a required Int count, output
 * in that member order.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.RecipeVariantsQuery
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter

object RatingAdapter : Adapter<RecipeVariantsQuery.Rating2> {
  val FIELD_NAMES: List<String> = listOf("average", "count")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RecipeVariantsQuery.Rating2 {
    var average: Double? = null
    var count: Int? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // NullableDoubleAdapter accepts JSON null, so {"average": null, "count": 0} gives
        // Rating2(average = null, count = 0).
        0 -> average = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        1 -> count = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // count!! throws if count was missing, while a missing average simply stays null.
    return RecipeVariantsQuery.Rating2(
      average = average,
      count = count!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RecipeVariantsQuery.Rating2
  ) {
    // A null average is written as JSON null rather than left out, so the output always has both
    // names.
    writer.name("average")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.average)

    writer.name("count")
    IntAdapter.toJson(writer, customScalarAdapters, value.count)
  }
}
