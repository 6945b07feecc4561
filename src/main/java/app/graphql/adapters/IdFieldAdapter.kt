/*
 * Parses the Result of SaveRecipeMutation, an object with one required integer id, and writes it
 * back under the same key.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.SaveRecipeMutation.Result as SaveRecipeResult
import com.apollographql.apollo3.api.IntAdapter

object IdFieldAdapter: Adapter<SaveRecipeResult> {
  val RESPONSE_NAMES: List<String> = listOf(
    "id",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SaveRecipeResult {
    var id: Int? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // IntAdapter reads the JSON number as an Int.
        0 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing id makes the !! throw, so every SaveRecipeResult built here has an id.
    return SaveRecipeResult(
      id = id!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SaveRecipeResult) {
    writer.name("id")
    IntAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
