/*
 * Converts recipe servings between JSON and Servings, where the count is optional and the type
 * string is required. Keys may arrive in any order, and the required check runs only after the
 * loop. toJson writes both pairs into an object the caller has opened.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.MemberRecipeQuery.Servings
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter

object NumberTypeAdapter2 : Adapter<Servings> {
    val fieldNames = listOf("number", "type")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Servings {
        var number: Int? = null
        var type: String? = null
        loop@ while (true) {
            when (reader.selectName(fieldNames)) {
                // NullableIntAdapter lets number be null when the value is JSON null, and it also
                // stays null when the key is missing.
                0 -> number = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                1 -> type = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // type is required: if the key never arrived, type!! throws, while a missing number is
        // passed on as null.
        return Servings(
            number = number,
            type = type!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Servings) {
        writer.name("number")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.number)
        writer.name("type")
        StringAdapter.toJson(writer, customScalarAdapters, value.type)
    }
}
