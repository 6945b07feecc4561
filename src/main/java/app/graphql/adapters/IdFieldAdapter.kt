package app.graphql.adapters

import app.graphql.runtime.Adapter
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.json.JsonReader
import app.graphql.runtime.json.JsonWriter
import app.graphql3.SaveRecipeMutation.SaveRecipeResult

/**
 * Handles the save-recipe result, whose single id field is a non-null Int.
 */
object IdFieldAdapter: Adapter<SaveRecipeResult> {
  val RESPONSE_NAMES: List<String> = listOf(
    "id",
  )

  /**
   * A missing id throws at id!!, and an explicit null fails earlier in intAdapter.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SaveRecipeResult {
    var id: Int? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = Adapters.intAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return SaveRecipeResult(
      id = id!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SaveRecipeResult) {
    writer.name("id")
    Adapters.intAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
