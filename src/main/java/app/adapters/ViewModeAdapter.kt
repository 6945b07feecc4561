/*
 * Converts RecipeNutriScore to and from its rawValue string. Reading returns the first constant
 * whose rawValue equals the incoming string, or UNKNOWN__ if there is none, so strings this client
 * does not know do not throw.
 */
package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.model4.RecipeNutriScore
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ViewModeAdapter : Adapter<RecipeNutriScore> {

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters2: CustomScalarAdapters,
    ): RecipeNutriScore {
        val rawValue = reader.nextString()!!
        return RecipeNutriScore.values().find { it.rawValue == rawValue } ?: RecipeNutriScore.UNKNOWN__
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters2: CustomScalarAdapters,
        value: RecipeNutriScore,
    ) {
        writer.value(value.rawValue)
    }
}
