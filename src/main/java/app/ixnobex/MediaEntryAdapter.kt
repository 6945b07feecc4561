/*
 * Converts a media block to and from ZalbeBexFormTerms.Media, whose optional image, YouTube and
 * SelnoRix parts are chosen by __typename. fromJson first reads __typename and type. Then, for
 * each of the three type names that possibleTypes matches, it rewinds the reader and hands the
 * whole object to the matching fragment adapter. toJson writes __typename and type, and then lets
 * each non-null part write its own fields into the same object.
 */
package app.ixnobex

import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.StringAdapter
import app.model4.ContentMediaBlockType

/**
 * Reads a media object whose typed payload depends on __typename: at most one of image, YouTube or
 * SelnoRix is normally set.
 */
object MediaEntryAdapter : com.apollographql.apollo3.api.Adapter<ZalbeBexFormTerms.Media> {
  override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): ZalbeBexFormTerms.Media {
    var __typename: String? = null
    var type: ContentMediaBlockType? = null
    var zalbeBexImage: ZalbeBexImage? = null
    var zalbeBexYouTube: ZalbeBexYouTube? = null
    var zalbeBexSelnoRix: ZalbeBexSelnoRix? = null

    while (true) {
      // Loop ends on the first key outside RESPONSE_KEYS; remaining fragment fields are read
      // afterwards via reader.rewind().
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters) as String
        1 -> {
          // An unmatched type string becomes UNKNOWN__ rather than an error.
          type = reader.nextString()!!.let { value ->
            ContentMediaBlockType.values().find { it.rawValue == value }
              ?: ContentMediaBlockType.UNKNOWN__
          }
        }

        else -> {
          break
        }
      }
    }
    // check required properties
    check(__typename != null) { "__typename was not found" }
    // handle type refinements
    if (
      possibleTypes("ContentMediaImage").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)
    ) {
      // rewind() returns the reader to the start of the object, so the fragment adapter sees every
      // field, including those the loop above did not read.
      reader.rewind()
      zalbeBexImage = ZalbeBexImageAdapter2.fromJson(reader, customScalarAdapters)

    }
    // The three checks are independent ifs, so when more than one matches, more than one part is
    // filled, each after its own rewind.
    if (
      possibleTypes("ContentMediaVideoYoutube").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)
    ) {
      reader.rewind()
      zalbeBexYouTube = VideoAdapter.fromJson(reader, customScalarAdapters)
    }
    if (
      possibleTypes("ContentMediaVideoSelnoRix").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)
    ) {
      reader.rewind()
      zalbeBexSelnoRix = ZalbeBexVideoAdapter.fromJson(reader, customScalarAdapters)
    }

    return ZalbeBexFormTerms.Media(
      __typename = __typename,
      type = type!!,
      zalbeBexImage = zalbeBexImage,
      zalbeBexYouTube = zalbeBexYouTube,
      zalbeBexSelnoRix = zalbeBexSelnoRix,
    )
  }

  val RESPONSE_KEYS = listOf(
    "__typename",
    "type",
  )

  override fun toJson(
    writer: com.apollographql.apollo3.api.json.JsonWriter,
    customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
    value: ZalbeBexFormTerms.Media,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("type")
    writer.value(value.type.rawValue)

    // Parts are written in the order image, YouTube, SelnoRix, and each adds its fields to the
    // current object; a null part writes nothing.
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
