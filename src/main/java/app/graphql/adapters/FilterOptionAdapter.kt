package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader2
import app.graphql.runtime.JsonWriter
import app.graphql3.SearchRecipeQuery

internal class FilterOptionAdapter : Adapter3<SearchRecipeQuery.Filter2> {
    override fun a(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): SearchRecipeQuery.Filter2 {
        var label: String? = null
        var name: String? = null
        var count: Int? = null
        var group: String? = null
        var selected: Boolean? = null

        while (true) {
            when (reader.y4(RESPONSE_NAMES)) {
                0 -> label = Adapters.f.a(reader, customScalarAdapters)
                1 -> name = Adapters.a.a(reader, customScalarAdapters)
                2 -> count = Adapters.b.a(reader, customScalarAdapters)
                3 -> group = Adapters.a.a(reader, customScalarAdapters)
                // selected is read as a Boolean through Adapters.d and count as an Int through
                // Adapters.b.
                4 -> selected = Adapters.d.a(reader, customScalarAdapters)
                else -> break
            }
        }

        // label alone may be null and is read with Adapters.f; the other four fields must be
        // present or their !! throws.
        return SearchRecipeQuery.Filter2(
            label = label,
            name = name!!,
            count = count!!,
            group = group!!,
            selected = selected!!
        )
    }

    /**
     * Writes fields in RESPONSE_NAMES order, each with the adapter that a used to read it.
     */
    override fun b(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchRecipeQuery.Filter2) {
        writer.J1("label")
        Adapters.f.b(writer, customScalarAdapters, value.label)
        writer.J1("name")
        Adapters.a.b(writer, customScalarAdapters, value.name)
        writer.J1("count")
        Adapters.b.b(writer, customScalarAdapters, value.count)
        writer.J1("group")
        Adapters.a.b(writer, customScalarAdapters, value.group)
        writer.J1("selected")
        Adapters.d.b(writer, customScalarAdapters, value.selected)
    }

    companion object {
        val INSTANCE = FilterOptionAdapter()

        /**
         * Indices 0 to 4 follow this order; changing it without changing the when puts values into
         * the wrong fields.
         */
        val RESPONSE_NAMES = listOf("label", "name", "count", "group", "selected")
    }
}
