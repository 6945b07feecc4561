/*
 * Reads a loyalty program product's large image by taking its __typename, then rewinding and
 * handing the whole object to ImageAdapter2 for the ProductImage fields. Writing mirrors this:
 * __typename first, then the image's own fields into the same object.
 */
package app.graphql.adapters

import app.ixnobex.ImageAdapter2
import app.ixnobex.ProductImage
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.LoyaltyProgramQuery
import com.apollographql.apollo3.api.StringAdapter

/**
 * The large product image of a loyalty program product's image pack (`ImageSizesAdapter`).
 */
@Suppress("UNCHECKED_CAST")
public object LargeProductImageAdapter : Adapter<LoyaltyProgramQuery.Large> {
  public val RESPONSE_NAMES: List<String> = listOf("__typename")

  public override fun fromJson(reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters): LoyaltyProgramQuery.Large {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // rewind returns the reader to the start of this object, so ImageAdapter2 sees every field
    // again, __typename included, and not only what the loop left behind.
    reader.rewind()
    val productImage: ProductImage = ImageAdapter2.fromJson(reader, customScalarAdapters)

    // __typename is required; its absence throws here.
    return LoyaltyProgramQuery.Large(
      __typename = __typename!!,
      productImage = productImage
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LoyaltyProgramQuery.Large,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    ImageAdapter2.toJson(writer, customScalarAdapters, value.productImage)
  }
}
