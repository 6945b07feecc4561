/*
 * Converts ContentMobileImageSetBasic to and from JSON object fields. fromJson reads the fields in
 * whatever order they arrive, storing each in a nullable local. It builds the data class once the
 * reader stops matching listed names. toJson only emits name and value pairs in a fixed order, so
 * the caller must already have opened the surrounding object.
 */
package app.ixnobex

import app.adapters.DeviceTypeAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable

internal object ContentMobileImageSetBasicAdapter : Adapter<ContentMobileImageSetBasic> {
  /**
   * Order matters: selectName returns an index into this list, and the when branches below match
   * on that index.
   */
  private val fieldNames = listOf(
    "width",
    "height",
    "link",
    "variant",
    "mimeType"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ContentMobileImageSetBasic {
    var width: Int? = null
    var height: Int? = null
    var link: String? = null
    var variant: app.model4.ContentImageVariantType? = null
    var mimeType: String? = null

    // The loop stops on the first selectName result that is not 0 to 4. A field repeated in the
    // JSON overwrites the earlier value.
    loop@ while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> {
          width = IntAdapter.fromJson(reader, customScalarAdapters)
        }
        1 -> {
          height = IntAdapter.fromJson(reader, customScalarAdapters)
        }
        2 -> {
          link = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        3 -> {
          // Wrapping DeviceTypeAdapter in nullable means a JSON null leaves variant null.
          variant =
              DeviceTypeAdapter.nullable().fromJson(reader, customScalarAdapters)
        }
        4 -> {
          mimeType = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        else -> break@loop
      }
    }

    // Throws if width, height, link or mimeType never arrived; only variant may be missing.
    return ContentMobileImageSetBasic(
      width = width!!,
      height = height!!,
      link = link!!,
      variant = variant,
      mimeType = mimeType!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ContentMobileImageSetBasic
  ) {
    writer.name("width")
    IntAdapter.toJson(writer, customScalarAdapters, value.width)
    writer.name("height")
    IntAdapter.toJson(writer, customScalarAdapters, value.height)
    writer.name("link")
    StringAdapter.toJson(writer, customScalarAdapters, value.link)
    writer.name("variant")
    DeviceTypeAdapter.nullable().toJson(writer, customScalarAdapters, value.variant)
    writer.name("mimeType")
    StringAdapter.toJson(writer, customScalarAdapters, value.mimeType)
  }
}
