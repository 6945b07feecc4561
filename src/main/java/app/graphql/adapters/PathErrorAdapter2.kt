/*
 * Reads and writes one ValidationError of UpdateMembershipsOrSubscriptionsMutation as a JSON
 * object with two required strings, path and error. fromJson gathers both in any order, and toJson
 * writes them as path and then error.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.UpdateMembershipsOrSubscriptionsMutation

object PathErrorAdapter2 : Adapter<UpdateMembershipsOrSubscriptionsMutation.ValidationError> {
  val fieldNames: List<String> = listOf("path", "error")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateMembershipsOrSubscriptionsMutation.ValidationError {
    // StringAdapter reads non-null strings. If either key is absent its local stays null and the
    // !! in the constructor call throws, so both keys must be present.
    var path: String? = null
    var error: String? = null

    while (true) {
      when(reader.selectName(fieldNames)) {
        0 -> path = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> error = StringAdapter.fromJson(reader, customScalarAdapters)

        else -> break
      }
    }

    return UpdateMembershipsOrSubscriptionsMutation.ValidationError(
      path = path!!,
      error = error!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateMembershipsOrSubscriptionsMutation.ValidationError) {
    writer.name("path")
    StringAdapter.toJson(writer, customScalarAdapters, value.path)
    writer.name("error")
    StringAdapter.toJson(writer, customScalarAdapters, value.error)
  }
}
