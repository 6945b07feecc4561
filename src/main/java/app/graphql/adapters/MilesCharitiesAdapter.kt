/*
 * Converts the top-level data of the charities query: a required list whose elements are objects
 * handled by ValidityContentAdapter.
 */
package app.graphql.adapters

import app.graphql3.QuateTecCharitiesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object MilesCharitiesAdapter : Adapter<QuateTecCharitiesQuery.Data> {
  private val RESPONSE_NAMES = listOf("milesCharities")
  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): QuateTecCharitiesQuery.Data {

    var milesCharities: List<QuateTecCharitiesQuery.MilesCharity>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj handles each element's object braces and list walks the JSON array, so [] gives an
        // empty list, which is non-null and passes the !! below.
        0 ->
            milesCharities =
                ValidityContentAdapter.obj(false)
                    .list()
                    .fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Only a missing "milesCharities" key makes the !! throw NullPointerException.
    return QuateTecCharitiesQuery.Data(
        milesCharities = milesCharities!!,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: QuateTecCharitiesQuery.Data,
  ) {
    // Writing uses the same obj-then-list chain, so the output stays readable by fromJson.
    writer.name("milesCharities")
    ValidityContentAdapter.obj(false).list()
        .toJson(writer, customScalarAdapters, value.milesCharities)
  }
}
