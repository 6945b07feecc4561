/*
 * Reads and writes the recipe search sort option as its raw string value.
 */
package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.model4.RecipeSearchSortOption

object PlatformAdapter: Adapter<RecipeSearchSortOption> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): RecipeSearchSortOption {
        // Mapping the string to an option is left to fromRawValue; a JSON null makes the !! throw
        // before that call.
        return RecipeSearchSortOption.fromRawValue(reader.nextString()!!)

    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: RecipeSearchSortOption
    ) {
        writer.value(value.rawValue)
    }
}
