/*
 * Writes a NewNote as description (string), position (integer) and crossedOff (boolean), all
 * required, inside an object the caller has opened. Every write emits all three keys in this
 * order. Reading is not supported, so fromJson always throws.
 */
package app.adapters

import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.model4.NewNote

object ItemPositionInputAdapter : Adapter<NewNote> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NewNote {
      throw Exception("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NewNote) {
      writer.name("description")
      // description takes a non-null String, so an empty note is sent as "" rather than null.
      StringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("position")
      IntAdapter.toJson(writer, customScalarAdapters, value.position)
      writer.name("crossedOff")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.crossedOff)
    }
}
