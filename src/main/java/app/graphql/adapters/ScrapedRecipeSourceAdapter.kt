/*
 * Converts ScrapedRecipeQuery.Brand to and from a JSON object with logo, name and supplier, all of
 * them optional. Logo and supplier are nested objects handled by ThumbnailAdapter and
 * NameAdapter2, and name is a plain nullable string. fromJson applies no !!, so an empty JSON
 * object gives a Brand whose three fields are null.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.ScrapedRecipeQuery

object ScrapedRecipeSourceAdapter : Adapter<ScrapedRecipeQuery.Brand> {
  val fieldNames: List<String> = listOf("logo", "name", "supplier")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ScrapedRecipeQuery.Brand {
    var logo: ScrapedRecipeQuery.Logo? = null
    var name: String? = null
    var supplier: ScrapedRecipeQuery.Supplier? = null

    while (true) {
      when(reader.selectName(fieldNames)) {
        0 -> logo = ThumbnailAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> supplier = NameAdapter2.obj(false).nullable().fromJson(reader, customScalarAdapters)

        else -> break
      }
    }

    return ScrapedRecipeQuery.Brand(
      logo = logo,
      name = name,
      supplier = supplier
    )
  }

  /**
   * Writes every key even when its value is null, so a round trip turns a missing key into an
   * explicit null.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ScrapedRecipeQuery.Brand) {
    writer.name("logo")
    ThumbnailAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.logo)
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("supplier")
    NameAdapter2.obj(false).nullable().toJson(writer, customScalarAdapters, value.supplier)
  }
}
