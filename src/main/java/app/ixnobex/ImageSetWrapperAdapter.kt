/*
 * Reads and writes the sticker image of ContentMobilePageEntryFragment. fromJson takes __typename,
 * rewinds, and hands the whole object to ContentMobileImageSetBasicAdapter. toJson writes
 * __typename and then lets that adapter add its fields to the same object.
 */
package app.ixnobex

import com.apollographql.apollo3.api.StringAdapter

object ImageSetWrapperAdapter : com.apollographql.apollo3.api.Adapter<ContentMobilePageEntryFragment.StickerImage> {
    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): ContentMobilePageEntryFragment.StickerImage {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewind so the fragment adapter reads the same object
      reader.rewind()
      // The fragment adapter reads from the start of the object, so it sees __typename too.
      val contentMobileImageSetBasic = ContentMobileImageSetBasicAdapter.fromJson(reader, customScalarAdapters)
      // __typename!! throws NullPointerException when the object has no __typename, after the
      // fragment adapter has already read the object.
      return ContentMobilePageEntryFragment.StickerImage(
        __typename = __typename!!,
        contentMobileImageSetBasic
      )
    }

    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: ContentMobilePageEntryFragment.StickerImage) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ContentMobileImageSetBasicAdapter.toJson(writer, customScalarAdapters, value.contentMobileImageSetBasic)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }
