package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader2
import app.graphql.runtime.JsonWriter
import app.graphql3.SearchRecipeQuery

/**
 * Reads the optional "name" of a supplier; an absent or null name yields name = null.
 */
object NameAdapter5 : Adapter3<SearchRecipeQuery.Supplier2> {
    private val RESPONSE_NAMES = listOf("name")

    override fun fromJson(
        reader: JsonReader2,
        customScalarAdapters: CustomScalarAdapters,
    ): SearchRecipeQuery.Supplier2 {
        var name: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Reading stops at the first key not listed in RESPONSE_NAMES.
                0 -> name = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return SearchRecipeQuery.Supplier2(
            name = name,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchRecipeQuery.Supplier2) {
        writer.name("name")
        Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
}
