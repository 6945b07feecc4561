/*
 * Maps an image object with a url, width, height and rendition key between JSON and Image2.
 * fromJson reads all four keys in any order into local variables and builds the object once the
 * loop ends. toJson writes them back in the fixed order url, width, height, rendition. Only
 * rendition is required; the other three may be null or absent.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.MyRecipeCategoriesOverviewQuery.Image2
import app.model4.RenditionKey

internal object ImageRenditionAdapter2 : Adapter<Image2> {
   private val FIELD_NAMES: List<String> = listOf(
      "url",
      "width",
      "height",
      "rendition"
   )

   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Image2 {
      var _url: String? = null
      var _width: Int? = null
      var _height: Int? = null
      var _rendition: RenditionKey? = null
      while (true) {
         when (reader.selectName(FIELD_NAMES)) {
            0 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            1 -> _width = NullableIntAdapter.fromJson(reader, customScalarAdapters)
            2 -> _height = NullableIntAdapter.fromJson(reader, customScalarAdapters)
            3 -> {
              // Raw values without a matching key fall back to UNKNOWN__
              val rawValue = reader.nextString()!!
              _rendition = RenditionKey.values().find { it.rawValue == rawValue } ?: RenditionKey.UNKNOWN__
            }
            else -> break
         }
      }
      // Arguments are positional and do not follow FIELD_NAMES order: width and height come before
      // url. Both dimensions are Int, so swapping them would still compile. A response without
      // rendition leaves _rendition null and throws here.
      return Image2(
        _width,
        _height,
        _url,
         _rendition!!
      )
   }

   override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Image2,
   ) {
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)

      writer.name("width")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.width)

      writer.name("height")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.height)

      writer.name("rendition")
      // The enum is written as its rawValue string directly rather than through an adapter, which
      // mirrors the manual lookup in fromJson.
      writer.value(value.rendition.rawValue)
   }
}
