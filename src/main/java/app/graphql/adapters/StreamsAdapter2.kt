/*
 * Converts a video entry whose only required field, streams, is an object passed unbuffered to
 * HdFieldAdapter. Decoding fails if streams is absent. toJson writes it back under the same name.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.BubblesListQuery
import com.apollographql.apollo3.api.obj

object StreamsAdapter2 : Adapter<BubblesListQuery.Video2> {
  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): BubblesListQuery.Video2 {
    var _streams: BubblesListQuery.Streams2? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(false) consumes the streams object's braces and lets HdFieldAdapter read its fields
        // directly from the stream.
        0 -> _streams =
            HdFieldAdapter.obj(false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return BubblesListQuery.Video2(
      streams = _streams!!,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: BubblesListQuery.Video2,
  ) {
    writer.name("streams")
    HdFieldAdapter.obj(false).toJson(writer, customScalarAdapters, value.streams)
  }

  val RESPONSE_NAMES = listOf("streams")
}
