/*
 * Converts between a JSON image object with the keys url, width, height, description and variant
 * and a ZalbeBexRichContent.Variant. fromJson stores each field in a local as its key arrives, in
 * any order, and builds the value once the keys run out. toJson writes the same five names in a
 * fixed order. Neither method opens or closes the JSON object, so the caller must already be
 * positioned inside it.
 */
package app.ixnobex


import com.apollographql.apollo3.api.nullable
import app.adapters.DeviceTypeAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.model4.ContentImageVariantType
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter

/**
 * Typed as Any? so it can be plugged in where the generated code expects an untyped adapter; the
 * result is always a ZalbeBexRichContent.Variant.
 */
object ImageAdapter3 : Adapter<ZalbeBexRichContent.Variant> {
  /**
   * The position of each name in this list is the index selectName returns, so the when branches
   * in fromJson depend on this order.
   */
  val responseKeys = listOf("url", "width", "height", "description", "variant")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZalbeBexRichContent.Variant {
    var url: String? = null
    var width: kotlin.Int? = null
    var height: kotlin.Int? = null
    var description: String? = null
    var variant: ContentImageVariantType? = null
    
    loop@while (true) {
      when (reader.selectName(responseKeys)) {
        0 -> url = StringAdapter.fromJson(reader, customScalarAdapters) as String
        1 -> width = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        2 -> height = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        3 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // DeviceTypeAdapter is wrapped with nullable() so that a JSON null gives a null variant
        // instead of reaching the wrapped adapter.
        4 -> variant = DeviceTypeAdapter.nullable()
            .fromJson(reader, customScalarAdapters) as ContentImageVariantType?
        
        else -> break@loop
      }
    }
    
    // Only url is required: an object without a url key leaves it null and url!! throws, while the
    // other four fields stay null when they are absent.
    return ZalbeBexRichContent.Variant(
      url = url!!,
      width = width,
      height = height,
      description = description,
      variant = variant
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ZalbeBexRichContent.Variant) {
    // Callers must pass a ZalbeBexRichContent.Variant, otherwise the cast throws.
    writer.name("url")
    StringAdapter.toJson(writer, customScalarAdapters, value.url)
    writer.name("width")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.width)
    writer.name("height")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.height)
    writer.name("description")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    writer.name("variant")
    DeviceTypeAdapter.nullable()
        .toJson(writer, customScalarAdapters, value.variant)
  }
}
