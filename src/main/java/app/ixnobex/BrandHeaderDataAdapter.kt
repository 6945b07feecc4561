/*
 * Converts the `data` object of a brand header, whose only field is a required `imageSet`, and
 * passes that field to `UnionItemAdapter` in both directions.
 */
package app.ixnobex

import com.apollographql.apollo3.api.obj

object BrandHeaderDataAdapter : com.apollographql.apollo3.api.Adapter<ZalbeBexBrandHeader.Data> {
  override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters):
      ZalbeBexBrandHeader.Data {
    var imageSet: ZalbeBexBrandHeader.ImageSet? = null
    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        // `obj(true)` buffers the whole `imageSet` object before `UnionItemAdapter` reads it. A
        // nested adapter needs that buffer if it rewinds the reader.
        0 -> imageSet = UnionItemAdapter.obj(true).fromJson(reader,
            customScalarAdapters)

        else -> break
      }
    }
    // A `data` object with no `imageSet` key throws here instead of producing a `Data` with a null
    // image set.
    return ZalbeBexBrandHeader.Data(
      imageSet = imageSet!!
    )
  }

  override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
      value: ZalbeBexBrandHeader.Data) {
    writer.name("imageSet")
    UnionItemAdapter.obj(true).toJson(writer, customScalarAdapters, value.imageSet)
  }

  val RESPONSE_KEYS = listOf("imageSet")
}
