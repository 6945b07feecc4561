/*
 * Parses a dropdown's media block, whose concrete kind is chosen by __typename. fromJson first
 * reads __typename and type. Then, for each of three fragment types that the typename satisfies,
 * it rewinds the reader and lets that fragment's adapter read the same object again. toJson writes
 * the two common keys and then lets each present fragment write its fields into the same object.
 */
package app.ixnobex

import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.model4.ContentMediaBlockType
import com.apollographql.apollo3.api.StringAdapter

object ContentMediaAdapter : Adapter<ZalbeBexFormDropdown.Media> {
    val FIELD_NAMES = listOf("__typename", "type")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZalbeBexFormDropdown.Media {
        var typeName: String? = null
        var type: ContentMediaBlockType? = null
        v@while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> typeName = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> type = reader.nextString()!!.let { rawValue -> ContentMediaBlockType.values().firstOrNull { it.rawValue == rawValue } } ?: ContentMediaBlockType.UNKNOWN__
                else -> break@v
            }
        }

        // __typename is required because it decides which fragments apply. Without it, parsing
        // stops here with IllegalStateException.
        val __typename = typeName ?: throw IllegalStateException("__typename was not found")

        var zalbeBexImage: ZalbeBexImage? = null
        // Each possibleTypes check is independent of the others, so a typename that matched two of
        // the listed types would fill two fragments.
        if (possibleTypes("ContentMediaImage").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
            zalbeBexImage = reader.run {
                // rewind returns to the start of the buffered object, so the fragment adapter sees
                // every key, including the ones already consumed above.
                rewind()
                ZalbeBexImageAdapter2.fromJson(reader, customScalarAdapters)
            }
        }

        var zalbeBexYouTube: ZalbeBexYouTube? = null
        if (possibleTypes("ContentMediaVideoYoutube").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
            zalbeBexYouTube = reader.run {
                rewind()
                VideoAdapter.fromJson(reader, customScalarAdapters)
            }
        }

        var zalbeBexSelnoRix: ZalbeBexSelnoRix? = null
        if (possibleTypes("ContentMediaVideoSelnoRix").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
            zalbeBexSelnoRix = reader.run {
                rewind()
                ZalbeBexVideoAdapter.fromJson(reader, customScalarAdapters)
            }
        }

        // A missing type key throws NullPointerException at type!!. Fragments whose type did not
        // match stay null.
        return ZalbeBexFormDropdown.Media(
                __typename = __typename, 
                type = type!!, 
                zalbeBexImage = zalbeBexImage, 
                zalbeBexYouTube = zalbeBexYouTube, 
                zalbeBexSelnoRix = zalbeBexSelnoRix
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZalbeBexFormDropdown.Media) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("type")
        writer.value(value.type.rawValue)
        // No key is written before a fragment, so its fields merge into the media object instead
        // of nesting under a name.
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
