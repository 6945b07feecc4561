/*
 * Converts the Rendition302x220 image object between JSON and its class. fromJson gathers url,
 * width and height from an already-opened object in any key order. toJson writes them back in that
 * listed order. url is required, while both dimensions may be null or missing.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.RecipeVariantsQuery.Rendition302x220

internal object ImageSizeAdapter2 : Adapter<Rendition302x220> {
   private val FIELD_NAMES: List<String> = listOf(
      "url",
      "width",
      "height"
   )

   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Rendition302x220 {
      var _url: String? = null
      var _width: Int? = null
      var _height: Int? = null
      while (true) {
         when (reader.selectName(FIELD_NAMES)) {
            // StringAdapter expects a non-null string, unlike the nullable adapters used for the
            // two dimensions.
            0 -> _url = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> _width = NullableIntAdapter.fromJson(reader, customScalarAdapters)
            2 -> _height = NullableIntAdapter.fromJson(reader, customScalarAdapters)
            else -> break
         }
      }
      // The positional order here is width, height, url, not the FIELD_NAMES order. A response
      // lacking url throws at _url!!.
      return Rendition302x220(
        _width,
        _height,
        _url!!
      )
   }

   override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Rendition302x220,
   ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)

      writer.name("width")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.width)

      writer.name("height")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.height)
   }
}
