package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader2
import app.graphql.runtime.JsonWriter
import app.graphql3.BubblesListQuery.Streams1
import app.graphql3.BubblesListQuery.Video1

/**
 * Reads the required "streams" object through HdAdapter.
 */
object StreamsAdapter : Adapter3<Video1> {
    private val RESPONSE_NAMES = listOf("streams")

    override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Video1 {
        var streams: Streams1? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The cast fails if HdAdapter yields anything other than Streams1.
                0 -> streams = Adapters.obj(HdAdapter).fromJson(reader, customScalarAdapters) as Streams1
                else -> break@loop
            }
        }
        // An absent "streams" throws from the non-null assertion.
        return Video1(
            streams = streams!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Video1) {
        writer.name("streams")
        Adapters.obj(HdAdapter).toJson(writer, customScalarAdapters, value.streams)
    }
}
