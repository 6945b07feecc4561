/*
 * Reads and writes one validation error of the update member mutation, made of a required path
 * string and a required error string, using the same read-then-build pattern as the other adapters
 * here.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import app.graphql3.UpdateMemberMutation

object PathErrorAdapter : Adapter<UpdateMemberMutation.ValidationError> {
  val RESPONSE_NAMES = listOf("path", "error")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpdateMemberMutation.ValidationError {
    var _path: String? = null
    var _error: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _path = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _error = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both strings must have appeared: a missing key leaves its local null and the !! throws, so
    // an incomplete error is rejected rather than filled with defaults.
    return UpdateMemberMutation.ValidationError(
      path = _path!!,
      error = _error!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateMemberMutation.ValidationError
  ) {
    writer.name("path")
    StringAdapter.toJson(writer, customScalarAdapters, value.path)
    writer.name("error")
    StringAdapter.toJson(writer, customScalarAdapters, value.error)
  }
}
