package app.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.ReaderUtils
import app.model4.RecipeFlag
import json.JsonReader2
import json.JsonWriter

/**
 * Maps RecipeFlag to and from its raw string form.
 */
object EventTypeAdapter : Adapter3<RecipeFlag> {

    override fun fromJson(
        reader: JsonReader2,
        customScalarAdapters2: CustomScalarAdapters,
    ): RecipeFlag {
        val rawValue = ReaderUtils.readString(reader, "reader", customScalarAdapters2, "customScalarAdapters")
        // Values with no match decode to UNKNOWN__ instead of failing.
        return RecipeFlag.values().find { it.rawValue == rawValue } ?: RecipeFlag.UNKNOWN__
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters2: CustomScalarAdapters,
        value: RecipeFlag,
    ) {
        writer.value(value.rawValue)
    }
}
