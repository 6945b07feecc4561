/*
 * Maps MemberRecipeQuery.Ingredient, an object whose one field is an optional text string, to and
 * from JSON via NullableStringAdapter.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.MemberRecipeQuery.Ingredient

object TextAdapter : Adapter<Ingredient> {
  val fieldNames: List<String> = listOf("text")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Ingredient {
    // This is null both when "text" is missing and when it is JSON null, and toJson then writes
    // "text": null, so the key is always present in the output.
    var text: String? = null

    while (true) {
      when(reader.selectName(fieldNames)) {
        0 -> text = NullableStringAdapter.fromJson(reader, customScalarAdapters)

        else -> break
      }
    }

    return Ingredient(
      text = text
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Ingredient) {
    writer.name("text")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.text)
  }
}
