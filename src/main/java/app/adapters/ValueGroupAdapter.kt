/*
 * Writes a RecipeSearchQueryFilter as two required keys and refuses reads with
 * IllegalStateException.
 */
package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.model4.RecipeSearchQueryFilter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list

object ValueGroupAdapter : Adapter<RecipeSearchQueryFilter> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): RecipeSearchQueryFilter = throw IllegalStateException("Input type used in output position")

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: RecipeSearchQueryFilter,
    ) {
        // The wire keys differ from the property names: filterGroup goes out as "group" and
        // filterValues as "values". Renaming the properties leaves the JSON unchanged, but
        // changing these strings changes what is sent.
        writer.name("group")
        StringAdapter.toJson(writer, customScalarAdapters, value.filterGroup)
        writer.name("values")
        // StringAdapter.list() writes a JSON array of non-null strings, so an empty list becomes
        // [].
        StringAdapter.list().toJson(
            writer,
            customScalarAdapters,
            value.filterValues
        )
    }
}
