/*
 * Converts the Result of UpdateCategoryNameMutation to and from JSON using one required Int field,
 * "id". Both methods work inside an object that the caller has already opened.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.UpdateCategoryNameMutation
import com.apollographql.apollo3.api.IntAdapter

object IdAdapter2 : Adapter<UpdateCategoryNameMutation.Result> {
  private val RESPONSE_KEYS = listOf("id")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpdateCategoryNameMutation.Result {
    var id: Int? = null
    // The loop keeps the last "id" seen and stops on any selectName result other than 0.
    while(reader.selectName(RESPONSE_KEYS)==0) {
      id = IntAdapter.fromJson(reader, customScalarAdapters)
    }
    // A response without "id" makes the !! throw NullPointerException, so a result is never built
    // with no id.
    return UpdateCategoryNameMutation.Result(id!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UpdateCategoryNameMutation.Result
  ) {
    writer.name("id")
    IntAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
