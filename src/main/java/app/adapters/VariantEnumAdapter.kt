/*
 * Reads and writes FulfillmentStatus as its raw GraphQL string.
 */
package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.model4.FulfillmentStatus

object VariantEnumAdapter : Adapter<FulfillmentStatus> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FulfillmentStatus {
        val rawValue: String = reader.nextString()!!
        // An unrecognized status maps to UNKNOWN__ rather than throwing. A null token, however,
        // fails the !! above with a NullPointerException.
        return FulfillmentStatus.values().firstOrNull { it.rawValue == rawValue } ?: FulfillmentStatus.UNKNOWN__
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FulfillmentStatus) {
        writer.value(value.rawValue)
    }
}
