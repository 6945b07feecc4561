/*
 * Converts a name with plural and singular forms in RecipeStepByStepQuery between JSON and
 * RecipeStepByStepQuery.Name. The plural may be null but the singular is required. fromJson
 * collects both fields in any order, and toJson writes plural first, then singular.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.RecipeStepByStepQuery
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter

object PluralNameAdapter : Adapter<RecipeStepByStepQuery.Name> {

    val RESPONSE_NAMES = listOf("plural", "singular")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): RecipeStepByStepQuery.Name {
        var plural: String? = null
        var singular: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {

                0 -> plural = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // StringAdapter rejects a JSON null here, unlike the NullableStringAdapter used
                // for plural.
                1 -> singular = StringAdapter.fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        // The arguments are positional, plural first and then singular, and a missing singular
        // field throws at the !!.
        return RecipeStepByStepQuery.Name(plural, singular!!)
    }

    override fun toJson(
        writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: RecipeStepByStepQuery.Name,
    ) {
        writer.name("plural")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.plural)
        writer.name("singular")
        StringAdapter.toJson(writer, customScalarAdapters, value.singular)
    }
}
