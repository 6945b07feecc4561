/*
 * Writes an OffsetLimitPagination as the integer fields offset and limit, both always present,
 * inside an object the caller has opened. fromJson always throws.
 */
package app.adapters

import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.model4.OffsetLimitPagination

object PageInputAdapter : Adapter<OffsetLimitPagination> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OffsetLimitPagination {
      throw Exception("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OffsetLimitPagination) {
      writer.name("offset")
      // Values go out unchanged: offset 20 and limit 10 write "offset": 20, "limit": 10. No range
      // check happens here.
      IntAdapter.toJson(writer, customScalarAdapters, value.offset)
      writer.name("limit")
      IntAdapter.toJson(writer, customScalarAdapters, value.limit)
    }
}
