/*
 * Converts a media block that can be one of several types between JSON and
 * FormUpload.FormUploadMedia. fromJson first collects "__typename" and "type". Then, for each of
 * three concrete type names that the typename satisfies, it rewinds the reader and lets the
 * matching fragment adapter parse the same object again; fragments that do not match stay null.
 * toJson writes the two plain fields, then hands each non-null fragment to its adapter.
 */
package app.ixnobex

import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.StringAdapter
import app.model4.ContentMediaBlockType

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
internal object ContentMediaAdapter4 : com.apollographql.apollo3.api.Adapter<FormUpload.FormUploadMedia> {
  val RESPONSE_NAMES = listOf("__typename", "type")

  override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): FormUpload.FormUploadMedia {
    var typename: String? = null
    var type: ContentMediaBlockType? = null
    while (true) {
      // Only the two listed fields are kept here; everything else is read later by a fragment
      // adapter after reader.rewind().
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> {
          // Unrecognised raw values map to UNKNOWN__
          val rawValue = reader.nextString()!!
          type = ContentMediaBlockType.values().find { it.rawValue == rawValue }
              ?: ContentMediaBlockType.UNKNOWN__
        }
        else -> break
      }
    }

    // Without a typename none of the fragment checks below can be decided, so a missing one fails
    // the whole read.
    if (typename == null) {
      throw IllegalStateException("__typename was not found")
    }

    var zalbeBexImage : ZalbeBexImage? = null
    val type0 = possibleTypes("ContentMediaImage")
    val possibleTypes0 = customScalarAdapters.adapterContext.variables()
    val typeMatcher0 = customScalarAdapters.adapterContext
    // True when typename is among the names given to possibleTypes; for example a typename of
    // "ContentMediaImage" passes only this first check.
    if (type0.evaluate(possibleTypes0, typename, typeMatcher0, null)) {
      // Rewinding is needed because the loop above has already read past the fields the fragment
      // adapter needs.
      reader.rewind()
      zalbeBexImage = ZalbeBexImageAdapter2.fromJson(reader,
          customScalarAdapters)
    }

    var video : ZalbeBexYouTube? = null
    val type1 = possibleTypes("ContentMediaVideoYoutube")
    val possibleTypes1 = customScalarAdapters.adapterContext.variables()
    val typeMatcher1 = customScalarAdapters.adapterContext
    if (type1.evaluate(possibleTypes1, typename, typeMatcher1, null)) {
      reader.rewind()
      video = VideoAdapter.fromJson(reader, customScalarAdapters)
    }

    var selnoRix : ZalbeBexSelnoRix? = null
    val type2 = possibleTypes("ContentMediaVideoSelnoRix")
    val possibleTypes2 = customScalarAdapters.adapterContext.variables()
    val typeMatcher2 = customScalarAdapters.adapterContext
    if (type2.evaluate(possibleTypes2, typename, typeMatcher2, null)) {
      reader.rewind()
      selnoRix = ZalbeBexVideoAdapter.fromJson(reader, customScalarAdapters)
    }

    // type!! throws when the response had no "type"; an unknown value has already become
    // UNKNOWN__, so it does not throw.
    return FormUpload.FormUploadMedia(
      typename = typename,
      type = type!!,
      zalbeBexImage = zalbeBexImage,
      zalbeBexYouTube = video,
      zalbeBexSelnoRix = selnoRix
    )
  }

  override fun toJson(
    writer: com.apollographql.apollo3.api.json.JsonWriter,
    customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
    `value`: FormUpload.FormUploadMedia
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters,
        value.typename)
    writer.name("type")
    writer.value(value.type.rawValue)
    // No field name is written before the fragment call, so whatever it writes goes straight into
    // the current object.
    if (value.zalbeBexImage != null) {
      ZalbeBexImageAdapter2.toJson(writer,
          customScalarAdapters, value.zalbeBexImage)
    }
    if (value.zalbeBexYouTube != null) {
      VideoAdapter.toJson(writer, customScalarAdapters,
          value.zalbeBexYouTube)
    }
    if (value.zalbeBexSelnoRix != null) {
      ZalbeBexVideoAdapter.toJson(writer, customScalarAdapters, value.zalbeBexSelnoRix)
    }
  }
}
