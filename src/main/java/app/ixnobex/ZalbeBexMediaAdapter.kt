/*
 * Reads and writes ZalbeBexMedia, whose only key, media, is a list of objects that
 * ContentMediaAdapter5 handles one by one. Every element is wrapped in obj(true), so each list
 * entry is buffered before ContentMediaAdapter5 sees it. The write path uses the same wrapper
 * chain.
 */
package app.ixnobex

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object ZalbeBexMediaAdapter : Adapter<ZalbeBexMedia> {

    val MEDIA_FIELDS = listOf("media")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZalbeBexMedia {
        var media: List<ZalbeBexMedia.Medium>? = null

        while (true) {
            when (reader.selectName(MEDIA_FIELDS)) {
                // An empty JSON array gives an empty list; only a missing media key fails, at
                // media!!.
                0 -> media = ContentMediaAdapter5.obj(true).list()
                    .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return ZalbeBexMedia(media!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZalbeBexMedia) {
        writer.name("media")
        ContentMediaAdapter5.obj(true).list().toJson(writer, customScalarAdapters, value.media)
    }
}
