/*
 * Converts a GraphQL media object between JSON and ZalbeBexFormTextArea.Media. fromJson first
 * reads __typename and type. It then runs each fragment adapter whose type condition matches the
 * typename, rewinding the reader each time. toJson writes the two fields and then lets each
 * non-null fragment adapter add its fields to the same object.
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

object ContentMediaAdapter2: Adapter<ZalbeBexFormTextArea.Media> {

    /**
     * The order matters: selectName returns the index in this list, so 0 means __typename and 1
     * means type.
     */
    val RESPONSE_NAMES = listOf("__typename", "type")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZalbeBexFormTextArea.Media {
        var typename: String? = null
        var type: ContentMediaBlockType? = null

        // The loop stops at the first name outside RESPONSE_NAMES, or when no name is left. This
        // can leave the reader partway through the object, which is why each fragment read below
        // rewinds first.
        reader@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> {
                    val rawType = reader.nextString()!!
                    // A raw string that matches no enum entry maps to UNKNOWN__ instead of
                    // failing.
                    type = ContentMediaBlockType.values().find { it.rawValue == rawType } ?: ContentMediaBlockType.UNKNOWN__
                }

                else -> {
                    break@reader
                }
            }
        }

        // Fragment matching below needs the typename, so parsing cannot go on without it.
        if(typename == null){
            error("__typename was not found")
        }

        /**
         * The inline image field
         */
        // Each matching fragment rewinds the reader and reads the whole object again
        val zalbeBexImage = if (possibleTypes("ContentMediaImage").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
            reader.rewind()
            ZalbeBexImageAdapter2.fromJson(reader, customScalarAdapters)
        } else {
            null
        }

        // More than one fragment can match the same typename, so several of these fields may be
        // filled at once.
        var  zalbeBexYouTube: ZalbeBexYouTube? = null
        if (possibleTypes("ContentMediaVideoYoutube").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
            reader.rewind()
            zalbeBexYouTube = VideoAdapter.fromJson(reader, customScalarAdapters)
        }

        var zalbeBexSelnoRix: ZalbeBexSelnoRix? = null
        if (possibleTypes("ContentMediaVideoSelnoRix").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
            reader.rewind()
            zalbeBexSelnoRix = ZalbeBexVideoAdapter.fromJson(reader, customScalarAdapters)
        }
            // type!! throws if the object had no "type" field.
            return ZalbeBexFormTextArea.Media(
                __typename = typename,
                type = type!!,
                zalbeBexImage = zalbeBexImage,
                    zalbeBexYouTube = zalbeBexYouTube,
                    zalbeBexSelnoRix = zalbeBexSelnoRix,

                )

    }

    /**
     * Writes only names and values, with no beginObject or endObject. The caller must have opened
     * the object, and each fragment adapter's fields go into that same object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZalbeBexFormTextArea.Media) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("type")
        writer.value(value.type.rawValue)
        value.zalbeBexImage?.let {
            ZalbeBexImageAdapter2.toJson(writer, customScalarAdapters, it)
        }
        value.zalbeBexYouTube?.let {
            VideoAdapter.toJson(writer, customScalarAdapters, it)
        }
        value.zalbeBexSelnoRix?.let {
            ZalbeBexVideoAdapter.toJson(writer, customScalarAdapters, it)
        }


    }
}
