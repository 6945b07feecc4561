/*
 * Reads a media block in two passes. The first pass picks out __typename and the type enum. Then,
 * for each fragment whose type condition matches the type name, the reader is rewound and that
 * fragment's adapter parses the whole object again. Fragment slots that do not match stay null.
 * Writing emits the two shared fields and then the fields of each non-null fragment.
 */
package app.ixnobex

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.model4.ContentMediaBlockType

object MediaAdapter: Adapter<ZalbeBexFormTelephone.Media> {
  val fieldNames = listOf("__typename", "type")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZalbeBexFormTelephone.Media {
    var zalbeBexYouTube: ZalbeBexYouTube? = null
    var zalbeBexImage: ZalbeBexImage? = null
    var zalbeBexSelnoRix: ZalbeBexSelnoRix? = null

    var typename: String? = null
    var type: ContentMediaBlockType? = null
    while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> {
          val tmp = reader.nextString()!!
          // A raw value with no matching entry falls back to UNKNOWN__ and does not fail.
          type = ContentMediaBlockType.values().firstOrNull { it.rawValue == tmp } ?: ContentMediaBlockType.UNKNOWN__
        }
        else -> break
      }
    }
    // __typename is mandatory because the fragment choice depends on it, and its absence throws
    // before any rewind.
    if (typename == null) {
      throw IllegalStateException("__typename was not found")
    } else {
      // each fragment is read from the start of the object when the type name matches
      if (possibleTypes("ContentMediaImage").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)
      ) {
        // rewind needs a reader that can replay the object, which ZalbeBexFormTelephoneAdapter
        // provides by wrapping this adapter in obj(true). For example, the type name
        // ContentMediaImage fills only zalbeBexImage.
        reader.rewind()
        zalbeBexImage = ZalbeBexImageAdapter2.fromJson(reader, customScalarAdapters)
      }
      if (possibleTypes("ContentMediaVideoYoutube").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)
      ) {
        reader.rewind()
        zalbeBexYouTube = VideoAdapter.fromJson(reader, customScalarAdapters)
      }
      if (possibleTypes("ContentMediaVideoSelnoRix").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)
      ) {
        reader.rewind()
        zalbeBexSelnoRix = ZalbeBexVideoAdapter.fromJson(reader, customScalarAdapters)
      }
    }

    // type!! throws NullPointerException if the type field was absent, even when a fragment
    // matched.
    return ZalbeBexFormTelephone.Media(
      typename,
      type!!,
      zalbeBexImage,
      zalbeBexYouTube,
      zalbeBexSelnoRix,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZalbeBexFormTelephone.Media) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("type")
    writer.value(value.type.rawValue)
    // Fragment adapters are called directly, not through obj(), so their fields land in the object
    // the caller has already opened.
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
