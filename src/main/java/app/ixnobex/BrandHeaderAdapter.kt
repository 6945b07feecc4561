/*
 * Reads and writes a `ZalbeBexBrandHeader` as a plain object with `read` and `write` methods
 * rather than as an `Adapter`. The `type` string becomes a `ContentZalbeBexHeaderType` constant,
 * and the `data` object is delegated to `BrandHeaderDataAdapter`. Because `read` starts straight
 * at `selectName`, the caller must already have entered the JSON object.
 */
package app.ixnobex

import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.model4.ContentZalbeBexHeaderType

object BrandHeaderAdapter {

  val fieldNames = listOf("type", "data")

  fun read(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): ZalbeBexBrandHeader {

    var type: ContentZalbeBexHeaderType? = null

    var data: ZalbeBexBrandHeader.Data? = null
    while (true) {
      when (reader.selectName(fieldNames)) {
        // Unmatched raw values fall back to UNKNOWN__
        0 -> type = reader.nextString()!!.let { rawValue ->
          ContentZalbeBexHeaderType.values().firstOrNull { it.rawValue == rawValue } ?: ContentZalbeBexHeaderType.UNKNOWN__
        }

        // With `nullable()`, a JSON null for `data` reads as a Kotlin null. `obj(false)` handles
        // the braces of the nested object without buffering it.
        1 -> data = BrandHeaderDataAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)

        else -> break
      }
    }

    // `type` is required, so a JSON object without a `type` key fails here with a
    // `NullPointerException`. A missing `data` key just gives null.
    return ZalbeBexBrandHeader(
        type = type!!,
        data = data
    )
  }

  fun write(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: ZalbeBexBrandHeader) {
    writer.name("type")
    // Only the enum constant is kept, not the text that was read. For example, an unmatched
    // `"XYZ"` read as `UNKNOWN__` is written back as `UNKNOWN__`'s own `rawValue`, not as `"XYZ"`.
    writer.value(value.type.rawValue)

    writer.name("data")
    BrandHeaderDataAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.data)
  }
}
