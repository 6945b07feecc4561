package app.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.model4.RecipeSearchQueryFilter
import builder.AdapterErrors
import json.JsonReader2
import json.JsonWriter

/**
 * Writes a search filter whose JSON keys, group and values, differ from the property names
 * filterGroup and filterValues.
 */
object ValueGroupAdapter : Adapter3<RecipeSearchQueryFilter> {
    override fun fromJson(
        reader: JsonReader2,
        customScalarAdapters: CustomScalarAdapters,
    ): RecipeSearchQueryFilter = throw AdapterErrors.unsupportedRead(
        reader,
        "reader",
        customScalarAdapters,
        "customScalarAdapters",
        "Input type used in output position"
    )

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: RecipeSearchQueryFilter,
    ) {
        // The key is group, taken from filterGroup, so renaming the property does not change the
        // wire format.
        writer.name("group")
        Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.filterGroup)
        // All values are written as strings in a single array, and an empty list becomes an empty
        // array.
        writer.name("values")
        Adapters.list(Adapters.stringAdapter).toJson(
            writer,
            customScalarAdapters,
            value.filterValues
        )
    }
}
