/*
 * Converts SearchProductsSortType between its enum constants and the raw strings used in GraphQL.
 * QueryAdapter uses it for the sortType field.
 */
package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.model4.SearchProductsSortType

object SortTypeAdapter : Adapter<SearchProductsSortType> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchProductsSortType {
        val rawValue: String = reader.nextString()!!
        // Any sort string that no constant's rawValue matches becomes UNKNOWN__, so parsing does
        // not fail on an unrecognized name.
        return SearchProductsSortType.values().firstOrNull { it.rawValue == rawValue } ?: SearchProductsSortType.UNKNOWN__
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchProductsSortType) {
        writer.value(value.rawValue)
    }
}
