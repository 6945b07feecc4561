/*
 * Converts RecipeLaneRecommendationQuery.Colors, a pair of text and background strings, between
 * JSON and Kotlin. It reads the two fields in either order and writes text first.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.RecipeLaneRecommendationQuery

object TextBackgroundAdapter : Adapter<RecipeLaneRecommendationQuery.Colors> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecipeLaneRecommendationQuery.Colors {
        var text: String? = null
        var background: String? = null

        while (true) {
            // Index 0 is text and index 1 is background, from their positions in responseNames;
            // any other result stops reading.
            when (reader.selectName(responseNames)) {
                0 -> text = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> background = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Both colours are required strings; a missing or null one throws, either inside
        // StringAdapter or at the !!.
        return RecipeLaneRecommendationQuery.Colors(
                text = text!!,
                background = background!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecipeLaneRecommendationQuery.Colors) {
        // Fields are written as bare name/value pairs; the enclosing braces come from the caller.
        writer.name("text")
        StringAdapter.toJson(writer, customScalarAdapters, value.text)
        writer.name("background")
        StringAdapter.toJson(writer, customScalarAdapters, value.background)
    }

    val responseNames = listOf(
            "text",
            "background")
}
