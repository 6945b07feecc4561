/*
 * Maps a recipe variant name holder to and from a JSON object with one optional name field.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.RecipeVariantsQuery
import com.apollographql.apollo3.api.NullableStringAdapter

object NameHolderAdapter : Adapter<RecipeVariantsQuery.NameHolder> {
    val fieldNames = listOf("name")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecipeVariantsQuery.NameHolder) {
        writer.name("name")
        // A null name is written as JSON null, not omitted.
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): RecipeVariantsQuery.NameHolder {
        var name: String? = null

        // Reading continues while the next known field is name. An absent name yields a NameHolder
        // with null, so {} gives name = null.
        while (reader.selectName(fieldNames) == 0) {
            name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        }
        return RecipeVariantsQuery.NameHolder(
            name = name
        )
    }
}
