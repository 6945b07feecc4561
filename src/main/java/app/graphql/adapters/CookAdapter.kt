/*
 * Converts RecipeLaneRecommendationQuery's Time object, which carries one required integer, cook,
 * to and from JSON.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.RecipeLaneRecommendationQuery
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.IntAdapter

object CookAdapter : Adapter<RecipeLaneRecommendationQuery.Time> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecipeLaneRecommendationQuery.Time {
        var cook: Int? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // IntAdapter reads the value as an int, and any index other than 0 ends the loop.
                0 -> cook = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Without a cook field the !! throws NullPointerException, so a Time is never built with a
        // missing value.
        return RecipeLaneRecommendationQuery.Time(cook = cook!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecipeLaneRecommendationQuery.Time) {
        writer.name("cook")
        IntAdapter.toJson(writer, customScalarAdapters, value.cook)
    }

    private val RESPONSE_NAMES = listOf("cook")
}
