/*
 * Reads and writes a media block whose concrete kind is chosen by its __typename. fromJson first
 * scans __typename and type. For each of the three type names that matches, it rewinds to the
 * start of the object and lets that fragment adapter read the whole object again, so at most one
 * fragment is set in the resulting Media. toJson writes __typename and type, then lets each
 * present fragment append its fields to the same object.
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

public object MediaUnionAdapter : Adapter<ZalbeBexFormEmail.Media> {
  public val fieldNames: List<String> = listOf("__typename", "type")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ZalbeBexFormEmail.Media {
    var __typename: String? = null
    var type: ContentMediaBlockType? = null
    while (true) {
      val index = reader.selectName(fieldNames)
      when (index) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> {
          val __rawValue = reader.nextString()!!
          // A raw value not among ContentMediaBlockType's raw values becomes UNKNOWN__ rather than
          // failing.
          type = ContentMediaBlockType.values().find { it.rawValue == __rawValue }
          if (type == null) type = ContentMediaBlockType.UNKNOWN__
        }
        else -> break
      }
    }
    var zalbeBexImage: ZalbeBexImage? = null
    var zalbeBexYouTube: ZalbeBexYouTube? = null
    var zalbeBexSelnoRix: ZalbeBexSelnoRix? = null
    // The fragment choice depends on __typename, so a missing one is an error rather than a null
    // result.
    if (__typename == null) {
      throw IllegalStateException("__typename was not found")
    }
    // Each check names one type, so e.g. __typename "ContentMediaVideoYoutube" sets only
    // zalbeBexYouTube and leaves the other two null; an unmatched name leaves all three null.
    if (possibleTypes("ContentMediaImage").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      zalbeBexImage = ZalbeBexImageAdapter2.fromJson(reader, customScalarAdapters)
    }
    if (possibleTypes("ContentMediaVideoYoutube").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      zalbeBexYouTube = VideoAdapter.fromJson(reader, customScalarAdapters)
    }
    if (possibleTypes("ContentMediaVideoSelnoRix").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      zalbeBexSelnoRix = ZalbeBexVideoAdapter.fromJson(reader, customScalarAdapters)
    }
    // type!! throws when the object had no "type" field.
    return ZalbeBexFormEmail.Media(__typename, type!!,
    zalbeBexImage,
    zalbeBexYouTube,
    zalbeBexSelnoRix)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ZalbeBexFormEmail.Media,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("type")
    writer.value(value.type.rawValue)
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
