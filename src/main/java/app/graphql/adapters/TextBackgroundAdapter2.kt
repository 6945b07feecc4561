/*
 * Reads and writes FetchPersonalizedAdvertisementQuery.Colors, a pair of required strings named
 * text and background, and treats both as plain strings without parsing their contents. fromJson
 * works inside an object that its caller opened. toJson writes text and then background, always in
 * that order.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.FetchPersonalizedAdvertisementQuery

object TextBackgroundAdapter2 : Adapter<FetchPersonalizedAdvertisementQuery.Colors> {

    val RESPONSE_KEYS = listOf("text", "background")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): FetchPersonalizedAdvertisementQuery.Colors {
        var _text: String? = null
        var _background: String? = null

        // The loop stops at the first selectName result other than 0 or 1.
        while (true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                0 -> _text = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _background = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If either key is missing from the response, its !! throws a NullPointerException, and a
        // duplicate key keeps the last value read.
        return FetchPersonalizedAdvertisementQuery.Colors(
            text = _text!!,
            background = _background!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: FetchPersonalizedAdvertisementQuery.Colors
    ) {
        writer.name("text")
        StringAdapter.toJson(writer, customScalarAdapters, value.text)

        writer.name("background")
        StringAdapter.toJson(writer, customScalarAdapters, value.background)
    }
}
