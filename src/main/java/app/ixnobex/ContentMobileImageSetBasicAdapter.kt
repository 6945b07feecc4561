package app.ixnobex

import app.adapters.DeviceTypeAdapter
import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.json.JsonReader2
import app.graphql.runtime.json.JsonWriter

/**
 * Only variant is optional; width, height, link and mimeType must all appear or reading throws.
 */
internal object ContentMobileImageSetBasicAdapter : Adapter3<ContentMobileImageSetBasic> {
  private val fieldNames = listOf(
    "width",
    "height",
    "link",
    "variant",
    "mimeType"
  )

  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters):
      ContentMobileImageSetBasic {
    var width: Int? = null
    var height: Int? = null
    var link: String? = null
    var variant: app.model4.ContentImageVariantType? = null
    var mimeType: String? = null

    // The loop leaves when selectName returns an index outside 0..4.
    loop@ while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> {
          width = Adapters.intAdapter.fromJson(reader, customScalarAdapters)
        }
        1 -> {
          height = Adapters.intAdapter.fromJson(reader, customScalarAdapters)
        }
        2 -> {
          link = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
        }
        3 -> {
          // Variant is decoded with DeviceTypeAdapter, wrapped so that a JSON null becomes a null
          // variant.
          variant =
              Adapters.nullable(DeviceTypeAdapter).fromJson(reader, customScalarAdapters)
        }
        4 -> {
          mimeType = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
        }
        else -> break@loop
      }
    }

    // Any required field still null here throws NullPointerException instead of building a partial
    // object.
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
    Adapters.intAdapter.toJson(writer, customScalarAdapters, value.width)
    writer.name("height")
    Adapters.intAdapter.toJson(writer, customScalarAdapters, value.height)
    writer.name("link")
    Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.link)
    writer.name("variant")
    // Uses the same wrapped DeviceTypeAdapter as fromJson so that written JSON reads back
    // unchanged.
    Adapters.nullable(DeviceTypeAdapter).toJson(writer, customScalarAdapters, value.variant)
    writer.name("mimeType")
    Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.mimeType)
  }
}
