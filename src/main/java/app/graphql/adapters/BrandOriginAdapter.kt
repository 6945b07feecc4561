/*
 * Reads and writes the Author object of MemberRecipeQuery, which holds only an optional brand and
 * an optional origin, each delegated to its own object adapter wrapped in obj and nullable.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.MemberRecipeQuery.Author
import app.graphql3.MemberRecipeQuery.Brand as Brand2
import app.graphql3.MemberRecipeQuery.Origin
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object BrandOriginAdapter: Adapter<Author> {
  /**
   * Index 0 maps to brand and 1 to origin in the when below.
   */
  val RESPONSE_NAMES: List<String> = listOf(
    "brand",
    "origin",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Author {
    var brand: Brand2? = null
    var origin: Origin? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> brand = SupplierAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        1 -> origin = StreamingSourceAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Both fields are nullable, so an object with neither key yields an Author holding two nulls
    // rather than an error.
    return Author(
      brand = brand,
      origin = origin
    )
  }

  /**
   * Writes name and value pairs only, so it must run inside an object that the caller has already
   * opened.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Author) {
    writer.name("brand")
    SupplierAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.brand)
    writer.name("origin")
    StreamingSourceAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.origin)
  }
}
