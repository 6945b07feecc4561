package app.graphql.adapters

import app.graphql.runtime.Adapter
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.json.JsonReader
import app.graphql.runtime.json.JsonWriter
import app.graphql3.MemberRecipeQuery.Author
import app.graphql3.MemberRecipeQuery.Brand2
import app.graphql3.MemberRecipeQuery.Origin

/**
 * Author object in which both brand and origin are optional.
 */
object BrandOriginAdapter: Adapter<Author> {
  val RESPONSE_NAMES: List<String> = listOf(
    "brand",
    "origin",
  )

  /**
   * If neither field is present, an Author with two null values is returned and nothing throws.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Author {
    var brand: Brand2? = null
    var origin: Origin? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Brand goes to SupplierAdapter and origin to StreamingSourceAdapter, and each may be a
        // JSON null.
        0 -> brand = Adapters.nullable(Adapters.objectAdapter(SupplierAdapter, false)).fromJson(reader, customScalarAdapters)
        1 -> origin = Adapters.nullable(Adapters.objectAdapter(StreamingSourceAdapter, false)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return Author(
      brand = brand,
      origin = origin
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Author) {
    writer.name("brand")
    Adapters.nullable(Adapters.objectAdapter(SupplierAdapter, false)).toJson(writer, customScalarAdapters, value.brand)
    writer.name("origin")
    Adapters.nullable(Adapters.objectAdapter(StreamingSourceAdapter, false)).toJson(writer, customScalarAdapters, value.origin)
  }
}
