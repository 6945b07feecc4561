/*
 * Converts ZalbeBexYouTube to and from a JSON object with imageSet and videoId, both of them
 * required. imageSet is delegated to TypedNodeAdapter2, which reads its object twice. For that
 * reason it is wrapped with obj(true) on both the read and the write path.
 */
package app.ixnobex

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object VideoAdapter : Adapter<ZalbeBexYouTube> {

    val RESPONSE_FIELDS = listOf("imageSet", "videoId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZalbeBexYouTube {
        var imageSet: ZalbeBexYouTube.ImageSet? = null
        var videoId: String? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                // obj(true) buffers the nested object and handles its braces, which is what lets
                // TypedNodeAdapter2 rewind.
                0 -> imageSet = TypedNodeAdapter2.obj(true)
                    .fromJson(reader, customScalarAdapters)
                1 -> videoId = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // A reply missing either key throws NullPointerException here.
        return ZalbeBexYouTube(imageSet!!, videoId!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZalbeBexYouTube) {
        writer.name("imageSet")
        // Uses the same wrapper as fromJson, so the written imageSet gets its own braces.
        TypedNodeAdapter2.obj(true)
            .toJson(writer, customScalarAdapters, value.imageSet)
        writer.name("videoId")
        StringAdapter.toJson(writer, customScalarAdapters, value.videoId)
    }
}
