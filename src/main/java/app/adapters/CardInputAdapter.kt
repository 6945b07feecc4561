/*
 * Writes an AddCardCheckInput as two required string fields, cardType then code, inside an object
 * the caller has opened. fromJson always throws, because the adapter only supports writing.
 */
package app.adapters

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.model4.AddCardCheckInput

object CardInputAdapter : Adapter<AddCardCheckInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddCardCheckInput {
      throw Exception("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddCardCheckInput) {
      writer.name("cardType")
      // StringAdapter takes a non-null String, so both keys appear on every write.
      StringAdapter.toJson(writer, customScalarAdapters, value.cardType)
      writer.name("code")
      StringAdapter.toJson(writer, customScalarAdapters, value.code)
    }
}
