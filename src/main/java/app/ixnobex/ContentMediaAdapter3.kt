/*
 * Reads and writes the media object of ZalbeBexFormTextField, a polymorphic value told apart by
 * __typename. fromJson first collects __typename and type. Then, for each of the three concrete
 * types that the typename matches, it rewinds the reader and lets that type's fragment adapter
 * read the same object again. Types that do not match stay null. toJson writes the two shared
 * fields and then lets each non-null fragment adapter add its own fields to the same object.
 */
package app.ixnobex

import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.StringAdapter
import app.model4.ContentMediaBlockType

object ContentMediaAdapter3 : com.apollographql.apollo3.api.Adapter<ZalbeBexFormTextField.Media> {
    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): ZalbeBexFormTextField.Media {
      var __typename: String? = null
      var type: ContentMediaBlockType? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // Reads the raw enum value as a string
          1 -> type = ContentMediaBlockType.safeValueOf(reader.nextString()!!)
          else -> break
        }
      }
      // A missing __typename throws IllegalStateException here, before any fragment is tried.
      check(__typename != null) {
        "__typename was not found"
      }
      // ContentMediaImageAdapter
      val zalbeBexImage = if (possibleTypes("ContentMediaImage").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        // Rewinding returns to the start of the object so the fragment adapter sees every field.
        // This works because InputFieldAdapter wraps this adapter in obj(true), which buffers the
        // object.
        reader.rewind()
        ZalbeBexImageAdapter2.fromJson(reader, customScalarAdapters)
      } else null

      // VideoYoutubeAdapter
      val zalbeBexYouTube = if (possibleTypes("ContentMediaVideoYoutube").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        VideoAdapter.fromJson(reader, customScalarAdapters)
      } else null

      val zalbeBexSelnoRix = if (possibleTypes("ContentMediaVideoSelnoRix").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        ZalbeBexVideoAdapter.fromJson(reader, customScalarAdapters)
      } else null
      // type!! throws NullPointerException when the object had no type field. A missing __typename
      // has already failed at the check above.
      return ZalbeBexFormTextField.Media(
        __typename = __typename,
        type = type!!,
        zalbeBexImage,
        zalbeBexYouTube,
        zalbeBexSelnoRix
      )
    }

    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: ZalbeBexFormTextField.Media) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("type")
      // The enum is written as its raw string, which is the form fromJson reads back through
      // safeValueOf.
      writer.value(value.type.rawValue)
      value.zalbeBexImage?.let { ZalbeBexImageAdapter2.toJson(writer, customScalarAdapters, it) }
      value.zalbeBexYouTube?.let { VideoAdapter.toJson(writer, customScalarAdapters, it) }
      value.zalbeBexSelnoRix?.let { ZalbeBexVideoAdapter.toJson(writer, customScalarAdapters, it) }
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename", "type")
  }
