package app.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.ReaderUtils
import app.model4.RecipeNutriScore
import json.JsonReader2
import json.JsonWriter

/**
 * Maps RecipeNutriScore to and from its raw string form.
 */
object ViewModeAdapter : Adapter3<RecipeNutriScore> {

    override fun fromJson(
        reader: JsonReader2,
        customScalarAdapters2: CustomScalarAdapters,
    ): RecipeNutriScore {
        val rawValue = ReaderUtils.readString(reader, "reader", customScalarAdapters2, "customScalarAdapters")
        // A string with no matching constant decodes to UNKNOWN__ instead of throwing.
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
