/*
 * Converts ScrapedRecipeQuery's Data, which wraps a single optional scrapedRecipe object, to and
 * from JSON. The nested object is read and written by CookbookAdapter through
 * obj(false).nullable().
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.ScrapedRecipeQuery.ScrapedRecipe
import app.graphql3.ScrapedRecipeQuery.Data as ScrapedRecipeData

object ScrapedRecipeWrapperAdapter : Adapter<ScrapedRecipeData> {
  val fieldNames: List<String> = listOf("scrapedRecipe")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ScrapedRecipeData {
    // If the key appears twice, the later value replaces the earlier one, since each match
    // reassigns this local; if it never appears, the result holds null.
    var scrapedRecipe: ScrapedRecipe? = null

    while (true) {
      when(reader.selectName(fieldNames)) {
        0 -> scrapedRecipe = CookbookAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)

        else -> break
      }
    }

    return ScrapedRecipeData(
      scrapedRecipe = scrapedRecipe
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ScrapedRecipeData) {
    writer.name("scrapedRecipe")
    CookbookAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.scrapedRecipe)
  }
}
