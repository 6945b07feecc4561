/*
 * Builds an About by reading its fields in whatever order they arrive, matching each by its index
 * in FIELD_NAMES, and writes them back in a fixed order.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.obj
import app.graphql3.LoyaltyProgramsQuery.About
import app.graphql3.LoyaltyProgramsQuery.Image2

/**
 * Reads a loyalty program's about block; title and body may be null, image must be present.
 */
public object AboutAdapter : Adapter<About> {
  /**
   * Order matters: each position is the index that the when branches in fromJson test.
   */
  public val FIELD_NAMES: List<String> = listOf(
      "title",
      "body",
      "image"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): About {
    var title: String? = null
    var body: String? = null
    var image: List<Image2>? = null

    // A repeated key overwrites the earlier value.
    loop@while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> body = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // The list itself is required, but an empty list passes; a missing image key leaves null
        // and the !! below throws.
        2 -> image = TypenameWrapperAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    return About(
      title = title,
      body = body,
      image = image!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: About) {
    writer.name("title")
    // A null title or body is written as an explicit null rather than skipped.
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("body")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.body)
    writer.name("image")
    TypenameWrapperAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.image)
  }
}
