/*
 * Converts BubblesListQuery.Video to and from JSON. Its only field, streams, is a required object
 * read and written by HdAdapter2 through obj(false), which opens and closes the nested object
 * around it.
 */
package app.graphql.adapters

import app.graphql3.BubblesListQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object StreamsAdapter3 : Adapter<BubblesListQuery.Video> {
  val RESPONSE_NAMES = listOf("streams")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      BubblesListQuery.Video {
    var streams: BubblesListQuery.Streams? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> streams = HdAdapter2.obj(false).fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // A video object that lacks streams throws NullPointerException here.
    return BubblesListQuery.Video(streams!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: BubblesListQuery.Video) {
    writer.name("streams")
    HdAdapter2.obj(false).toJson(writer, customScalarAdapters, value.streams)
  }
}
