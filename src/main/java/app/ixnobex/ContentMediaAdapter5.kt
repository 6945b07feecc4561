/*
 * Decodes and encodes a media object whose __typename decides which of three fragment shapes it
 * carries. fromJson first reads __typename and type. For each of the image, YouTube and SelnoRix
 * type names, it tests the typename and, on a match, rewinds the reader and lets that fragment's
 * adapter read the same object again. toJson writes the two base fields and then the fields of
 * each fragment that is present.
 */
package app.ixnobex

import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.model4.ContentMediaBlockType
import com.apollographql.apollo3.api.StringAdapter

object ContentMediaAdapter5 : Adapter<ZalbeBexMedia.Medium> {
  /**
   * Indices in this list are the selectName results matched below, and a field that appears twice
   * keeps its last value.
   */
  val FIELD_NAMES = listOf("__typename", "type")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZalbeBexMedia.Medium {
    var _typename: String? = null
    var _type: ContentMediaBlockType? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        // nextString()!! throws if type arrives as JSON null.
        1 -> _type = ContentMediaBlockType.safeValueOf(reader.nextString()!!)
        else -> break
      }
    }
    // Without __typename none of the three fragment checks below can be decided, so decoding stops
    // here.
    check(_typename != null) {
      "__typename was not found"
    }

    val type__typename = possibleTypes("ContentMediaImage")
    var _zalbeBexImage: ZalbeBexImage? = null
    // The checks are independent: with __typename "ContentMediaVideoYoutube" only the second one
    // matches, so zalbeBexYouTube is filled and the other two stay null.
    if (type__typename.evaluate(customScalarAdapters.adapterContext.variables(), _typename, customScalarAdapters.adapterContext, null)) {
      // The loop above already consumed the fields, so the reader must be able to replay the
      // current object for the fragment adapter.
      reader.rewind()
      _zalbeBexImage = ZalbeBexImageAdapter2.fromJson(reader, customScalarAdapters)
    }

    val type__typename_1 = possibleTypes("ContentMediaVideoYoutube")
    var _zalbeBexYouTube: ZalbeBexYouTube? = null
    if (type__typename_1.evaluate(customScalarAdapters.adapterContext.variables(), _typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      _zalbeBexYouTube = VideoAdapter.fromJson(reader, customScalarAdapters)
    }

    val type__typename_2 = possibleTypes("ContentMediaVideoSelnoRix")
    var _zalbeBexSelnoRix: ZalbeBexSelnoRix? = null
    if (type__typename_2.evaluate(customScalarAdapters.adapterContext.variables(), _typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      _zalbeBexSelnoRix = ZalbeBexVideoAdapter.fromJson(reader, customScalarAdapters)
    }

    return ZalbeBexMedia.Medium(
      __typename = _typename!!,
      type = _type!!,
      zalbeBexImage = _zalbeBexImage,
      zalbeBexYouTube = _zalbeBexYouTube,
      zalbeBexSelnoRix = _zalbeBexSelnoRix
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZalbeBexMedia.Medium) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("type")
    writer.value(value.type.rawValue)
    // No field name is written first, so the fragment's fields land flat in this same object.
    if (value.zalbeBexImage != null) {
      ZalbeBexImageAdapter2.toJson(writer, customScalarAdapters, value.zalbeBexImage)
    }
    if (value.zalbeBexYouTube != null) {
      VideoAdapter.toJson(writer, customScalarAdapters, value.zalbeBexYouTube)
    }
    if (value.zalbeBexSelnoRix != null) {
      ZalbeBexVideoAdapter.toJson(writer, customScalarAdapters, value.zalbeBexSelnoRix)
    }
  }
}
