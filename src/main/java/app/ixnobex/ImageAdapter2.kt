/*
 * Converts an image object with url, width and height to and from ProductImage. fromJson and
 * toJson forward to read and write, and read gathers the three keys in any order before requiring
 * all of them.
 */
package app.ixnobex

import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter

object ImageAdapter2 : com.apollographql.apollo3.api.Adapter<ProductImage> {

  val RESPONSE_KEYS = listOf(
    "url",
    "width",
    "height",
  )
  fun read(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): ProductImage {
    var url: String? = null
    var width: Int? = null
    var height: Int? = null

    while (true) {
      // A repeated key replaces the earlier value; the loop stops when selectName returns anything
      // other than 0, 1 or 2.
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> url = StringAdapter.fromJson(reader, customScalarAdapters) as String
        1 -> width = IntAdapter.fromJson(reader, customScalarAdapters) as Int
        2 -> height = IntAdapter.fromJson(reader, customScalarAdapters) as Int
        else -> break
      }
    }

    // All three keys are required: for {"url":"u","width":640} the height!! throws, while adding
    // "height":480 yields ProductImage(url="u", width=640, height=480).
    return ProductImage(
      url = url!!,
      width = width!!,
      height = height!!,
    )
  }

  fun write(
    writer: com.apollographql.apollo3.api.json.JsonWriter,
    customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
    value: ProductImage,
  ) {
    // Fields are written in RESPONSE_KEYS order, and the enclosing braces are left to the caller.
    writer.name("url")
    StringAdapter.toJson(writer, customScalarAdapters, value.url)
    writer.name("width")
    IntAdapter.toJson(writer, customScalarAdapters, value.width)
    writer.name("height")
    IntAdapter.toJson(writer, customScalarAdapters, value.height)
  }

  override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): ProductImage =
    read(reader, customScalarAdapters)

  override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: ProductImage) =
    write(writer, customScalarAdapters, value)
}
