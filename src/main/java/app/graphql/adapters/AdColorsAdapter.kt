/*
 * Reads text and background as required strings in any order and writes them back as text, then
 * background.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.FetchNonPersonalizedAdvertisementQuery

/**
 * Reads and writes a non-personalized advertisement's colors, read like TextBackgroundAdapter reads
 * a recipe lane's.
 */
object AdColorsAdapter : Adapter<FetchNonPersonalizedAdvertisementQuery.Colors> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchNonPersonalizedAdvertisementQuery.Colors {
        var text: String? = null
        var background: String? = null

        while (true) {
            // responseNames is declared below, but as an object property it is set when the object
            // initializes, before fromJson can run.
            when (reader.selectName(responseNames)) {
                0 -> text = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> background = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Both colors are required, so a response lacking either throws NullPointerException here.
        return FetchNonPersonalizedAdvertisementQuery.Colors(
                text = text!!,
                background = background!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchNonPersonalizedAdvertisementQuery.Colors) {
        writer.name("text")
        StringAdapter.toJson(writer, customScalarAdapters, value.text)
        writer.name("background")
        StringAdapter.toJson(writer, customScalarAdapters, value.background)
    }

    /**
     * Indices 0 and 1 must stay text and background to match the when branches.
     */
    val responseNames = listOf(
            "text",
            "background")
}
