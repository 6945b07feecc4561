/*
 * Reads and writes Fibers from the recipe-variants query, a nutrient entry whose name, unit and
 * numeric value are all required. Fields are gathered in any order by the selectName loop and then
 * asserted non-null when the object is built.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.RecipeVariantsQuery.Fibers
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.StringAdapter

object MeasurementAdapter3: Adapter<Fibers> {

    val RESPONSE_NAMES = listOf<String>("name", "unit", "value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Fibers {
        var name: kotlin.String? = null
        var unit: kotlin.String? = null
        var value: kotlin.Double? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // StringAdapter and DoubleAdapter are the non-null adapters, so a JSON null for
                // any of these keys fails while reading, before the locals are set.
                0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> unit = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> value = DoubleAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Each !! throws if its key was missing from the object, so a Fibers is never built from
        // partial data.
        return Fibers(
                name = name!!,
                unit = unit!!,
                value = value!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Fibers) {
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)

        writer.name("unit")
        StringAdapter.toJson(writer, customScalarAdapters, value.unit)

        writer.name("value")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.value)
    }
}
