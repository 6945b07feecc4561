/*
 * Converts `ProductDetails.Small`, which pairs a `__typename` with a product image read from the
 * same JSON object. It first reads `__typename`, then rewinds the reader and hands the whole
 * object to `ImageAdapter2`. The rewind only works if the reader supports it, which means the
 * object must have been buffered by the caller.
 */
package app.ixnobex

import com.apollographql.apollo3.api.StringAdapter
import app.ixnobex.ProductDetails.Small

object TypenameAdapter6 : com.apollographql.apollo3.api.Adapter<Small> {
  override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): Small {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        // Only `__typename` is picked out on this pass. Other keys end the loop and are left for
        // `ImageAdapter2` to read after the rewind.
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment reads the same object again, so the reader goes back to its start
    reader.rewind()
    val productImage = ImageAdapter2.fromJson(reader, customScalarAdapters)
    // A missing `__typename` throws here. `productImage` is whatever `ImageAdapter2` returned.
    return Small(
      __typename = typename!!,
      productImage = productImage
    )
  }

  override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
      value: Small) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // No key name is written before this call, so whatever `ImageAdapter2` writes goes into the
    // current object right after `__typename`.
    ImageAdapter2.toJson(writer, customScalarAdapters, value.productImage)
  }

  val RESPONSE_KEYS = listOf("__typename")
}
