/*
 * Reads and writes a recipe variant's author as two optional nested objects, brand and origin.
 * Each is handled by its own adapter through obj(false).nullable(). A missing or JSON-null key
 * leaves that property null instead of failing.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.RecipeVariantsQuery
import com.apollographql.apollo3.api.nullable

@Suppress("UNCHECKED_CAST")
public object BrandOriginAdapter6 : Adapter<RecipeVariantsQuery.Author> {
  public val RESPONSE_NAMES: List<String> = listOf(
    "brand",
    "origin"
  )

  public override fun fromJson(reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters): RecipeVariantsQuery.Author {
    var brand: RecipeVariantsQuery.Brand2? = null
    var origin: RecipeVariantsQuery.Origin? = null
    // The two keys may come in either order, and any result other than 0 or 1 ends the loop.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> brand = LogoNameSupplierAdapter2.obj(false).nullable().fromJson(reader, customScalarAdapters)
        1 -> origin = HostEndpointAltAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return RecipeVariantsQuery.Author(
      brand = brand,
      origin = origin
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RecipeVariantsQuery.Author,
  ) {
    // Both keys are always written, and nullable() emits JSON null for an absent value. So a key
    // missing on input becomes an explicit null on output.
    writer.name("brand")
    LogoNameSupplierAdapter2.obj(false).nullable().toJson(writer, customScalarAdapters, value.brand)
    writer.name("origin")
    HostEndpointAltAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.origin)
  }
}
