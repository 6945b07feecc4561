/*
 * Converts a media block of ZalbeBexRichContentDetailQuery between JSON and
 * ZalbeBexRichContentDetailQuery.Media. fromJson first scans the object for __typename and type.
 * Then, for each of three media fragments whose type condition matches the typename, it rewinds
 * and lets that fragment's adapter read the object again from its start. toJson writes __typename
 * and type, then lets each present fragment append its fields to the same object. The reader must
 * support rewind, and fragments that do not match stay null.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes
import app.ixnobex.ZalbeBexImageAdapter2
import app.ixnobex.ZalbeBexVideoAdapter
import app.ixnobex.VideoAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import app.graphql3.ZalbeBexRichContentDetailQuery
import app.model4.ContentMediaBlockType
import com.apollographql.apollo3.api.StringAdapter

object TypedContentAdapter : Adapter<ZalbeBexRichContentDetailQuery.Media> {

    val RESPONSE_NAMES = listOf("__typename", "type")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): ZalbeBexRichContentDetailQuery.Media {
        var typename: String? = null
        var type: ContentMediaBlockType? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> {
                    val rawValue = reader.nextString()!!
                    type = ContentMediaBlockType.values().find { it.rawValue == rawValue }
                        ?: ContentMediaBlockType.UNKNOWN__
                }
                else -> break
            }
        }
        // check throws IllegalStateException when no __typename was seen, because every type
        // condition below is evaluated against it.
        check(typename != null) { "__typename was not found" }

        // Each media fragment is read from the start of the object when its type condition matches
        val zalbeBexImage = if (possibleTypes("ContentMediaImage").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)
        ) {
            // possibleTypes(...).evaluate is true when typename is one of the listed types. For
            // example, a typename of "ContentMediaImage" reads the image fragment, while both
            // video checks below evaluate false and stay null.
            reader.rewind()
            ZalbeBexImageAdapter2.fromJson(reader, customScalarAdapters)
        } else null

        val zalbeBexYouTube = if (possibleTypes("ContentMediaVideoYoutube").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)
        ) {
            reader.rewind()
            VideoAdapter.fromJson(reader, customScalarAdapters)
        } else null
        val zalbeBexSelnoRix = if (possibleTypes("ContentMediaVideoSelnoRix").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)
        ) {
            reader.rewind()
            ZalbeBexVideoAdapter.fromJson(reader, customScalarAdapters)
        } else null
        // type is required and throws at the !! if absent, whereas a typename that matches no
        // condition leaves all three fragments null instead of failing.
        return ZalbeBexRichContentDetailQuery.Media(
            __typename = typename,
            type = type!!,
            zalbeBexImage = zalbeBexImage,
            zalbeBexYouTube = zalbeBexYouTube,
            zalbeBexSelnoRix = zalbeBexSelnoRix
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ZalbeBexRichContentDetailQuery.Media,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        writer.name("type")
        writer.value(value.type.rawValue)

        // A null fragment writes nothing, so the output holds only __typename, type and the fields
        // of the fragments that were read.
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
