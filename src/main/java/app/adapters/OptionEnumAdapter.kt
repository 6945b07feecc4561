/*
 * Encodes MilesErrorState as its rawValue string and decodes it by looking the string up among the
 * entries.
 */
package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.model4.MilesErrorState

object OptionEnumAdapter : Adapter<MilesErrorState> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MilesErrorState {
      // The lookup picks the first entry whose rawValue equals the input and falls back to
      // UNKNOWN__. A JSON null throws at the !!.
      val __input = reader.nextString()!!
      return MilesErrorState.values().find { it.rawValue == __input } ?: MilesErrorState.UNKNOWN__
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MilesErrorState) {
      writer.value(value.rawValue)
    }
}
