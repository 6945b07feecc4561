/*
 * Converts a recipe step tip, two required strings, between JSON and Tip. Keys are read in any
 * order into locals and checked together after the loop. toJson writes both pairs into the object
 * the caller has opened.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.RecipeStepByStepQuery.Tip
import com.apollographql.apollo3.api.StringAdapter

object ValueTypeAdapter : Adapter<Tip> {
    /**
     * Index 0 maps to value and 1 to type, matching the when branches below.
     */
    val fieldNames = listOf("value", "type")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Tip {
        var value: String? = null
        var type: String? = null
        loop@ while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> value = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> type = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Both strings are required, so a tip missing either key throws at the corresponding !!.
        return Tip(
            value = value!!,
            type = type!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Tip) {
        writer.name("value")
        StringAdapter.toJson(writer, customScalarAdapters, value.value)
        writer.name("type")
        StringAdapter.toJson(writer, customScalarAdapters, value.type)
    }
}
