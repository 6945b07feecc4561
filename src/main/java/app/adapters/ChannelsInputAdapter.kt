/*
 * Writes an AndroidConfigurationInput as one field, enabledChannelIds, holding a JSON array of
 * strings, inside an object the caller has opened. fromJson always throws.
 */
package app.adapters

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.model4.AndroidConfigurationInput

object ChannelsInputAdapter : Adapter<AndroidConfigurationInput> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): AndroidConfigurationInput {
      throw Exception("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: AndroidConfigurationInput
    ) {
      writer.name("enabledChannelIds")
      // list() wraps StringAdapter so each element is written in order inside [ ]. An empty list
      // is sent as [], and the key itself is never left out.
      StringAdapter.list().toJson(writer, customScalarAdapters, value.enabledChannelIds)
    }
}
