/*
 * Reads and writes RecipeFlag as its rawValue string. fromJson does a linear search over
 * RecipeFlag.values(), and any string with no matching constant becomes UNKNOWN__ instead of an
 * error.
 */
package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.model4.RecipeFlag
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EventTypeAdapter : Adapter<RecipeFlag> {

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters2: CustomScalarAdapters,
    ): RecipeFlag {
        // If nextString returns null, the !! throws NullPointerException.
        val rawValue = reader.nextString()!!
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
