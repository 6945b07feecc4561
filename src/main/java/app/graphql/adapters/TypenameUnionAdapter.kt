package app.graphql.adapters

import app.ixnobex.ImageAdapter2
import app.ixnobex.ProductImage
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.LoyaltyProgramQuery
import com.apollographql.apollo3.api.StringAdapter

@Suppress("UNCHECKED_CAST")
public object TypenameUnionAdapter : Adapter<LoyaltyProgramQuery.MediumProductImage> {
  public val RESPONSE_NAMES: List<String> = listOf("__typename")

  /**
   * Reads __typename from the leading fields, then hands the rest of the object to ImageAdapter2.
   */
  public override fun readFrom(reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters): LoyaltyProgramQuery.MediumProductImage {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.readFrom(reader, customScalarAdapters)
        else -> break
      }
    }

    // Skips one value before ImageAdapter2 reads the product image fields.
    reader.skipValue()
    val productImage: ProductImage = ImageAdapter2.read(reader, customScalarAdapters)

    return LoyaltyProgramQuery.MediumProductImage(
      __typename = __typename!!,
      productImage = productImage
    )
  }

  public override fun writeTo(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LoyaltyProgramQuery.MediumProductImage,
  ) {
    writer.name("__typename")
    StringAdapter.writeTo(writer, customScalarAdapters, value.__typename)
    ImageAdapter2.RESPONSE_KEYS
    // The image fields are written into the same object, right after __typename.
    ImageAdapter2.write(writer, customScalarAdapters, value.productImage)
  }
}
