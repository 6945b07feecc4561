/*
 * Converts the Time2 object of the recipe lane recommendation query, which holds one required Int
 * named cook, between JSON and Kotlin with IntAdapter.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.RecipeLaneRecommendationQuery

object CookAdapter2 : Adapter<RecipeLaneRecommendationQuery.Time2> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecipeLaneRecommendationQuery.Time2 {
        var _cook: kotlin.Int? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                0 -> _cook = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // If cook never arrives the !! throws; there is no fallback such as zero for a missing
        // value.
        return RecipeLaneRecommendationQuery.Time2(
            cook = _cook!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecipeLaneRecommendationQuery.Time2) {
        writer.name("cook")
        IntAdapter.toJson(writer, customScalarAdapters, value.cook)
    }

    /**
     * Position 0 in this list is the case number fromJson uses for cook.
     */
    val RESPONSE_KEYS = listOf("cook")
}
