/*
 * Converts StoresOpeningHourType values to their raw strings and back.
 */
package app.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.model4.StoresOpeningHourType

object CompanyStatusAdapter : Adapter<StoresOpeningHourType> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoresOpeningHourType {
        // Reading throws if the string is null. Otherwise it returns the first entry whose
        // rawValue equals the string, and UNKNOWN__ covers any value that no entry matches.
        val rawValue = reader.nextString()!!
        return StoresOpeningHourType.values().find { it.rawValue == rawValue } ?: StoresOpeningHourType.UNKNOWN__
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StoresOpeningHourType) {
        writer.value(value.rawValue)
    }
}
