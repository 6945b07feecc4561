/*
 * Handles the required "streams" object of a Video1 in the bubbles list query. In both directions
 * it passes the nested object to HdAdapter through obj().
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.BubblesListQuery.Streams1
import app.graphql3.BubblesListQuery.Video1
import com.apollographql.apollo3.api.obj

object StreamsAdapter : Adapter<Video1> {
    private val RESPONSE_NAMES = listOf("streams")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Video1 {
        var streams: Streams1? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // If HdAdapter returns a value that is not a Streams1, the cast throws
                // ClassCastException.
                0 -> streams = HdAdapter.obj().fromJson(reader, customScalarAdapters) as Streams1
                else -> break@loop
            }
        }
        // A missing or null "streams" makes the assertion throw NullPointerException.
        return Video1(
            streams = streams!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Video1) {
        writer.name("streams")
        HdAdapter.obj().toJson(writer, customScalarAdapters, value.streams)
    }
}
