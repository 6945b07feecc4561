/*
 * Parses UpdateRecipeWithCategoriesMutation's result object, which holds only an integer id, and
 * writes it back under the same name.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.UpdateRecipeWithCategoriesMutation
import com.apollographql.apollo3.api.IntAdapter

object IdAdapter4 : Adapter<UpdateRecipeWithCategoriesMutation.Result> {
  val RESPONSE_NAMES = listOf(
    "id"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpdateRecipeWithCategoriesMutation.Result {
    // If "id" appears twice, the later value wins, because each match overwrites this variable.
    var id: Int? = null
    loop@ while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // The !! rejects a response where "id" never appeared, throwing NullPointerException instead
    // of returning a result.
    return UpdateRecipeWithCategoriesMutation.Result(
      id = id!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateRecipeWithCategoriesMutation.Result
  ) {
    writer.name("id")
    IntAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
