package app.graphql.adapters

import app.graphql.runtime.Adapter
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader
import app.graphql.runtime.JsonWriter
import app.graphql3.RecipeStepByStepQuery

/**
 * "plural" may be null; "singular" is required.
 */
object PluralNameAdapter : Adapter<RecipeStepByStepQuery.Name2> {

    val RESPONSE_NAMES = listOf("plural", "singular")

    override
    fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): RecipeStepByStepQuery.Name2 {
        var plural: String? = null
        var singular: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {

                0 -> plural = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> singular = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        // Positional arguments: order must stay plural then singular to match the Name2
        // constructor.
        return RecipeStepByStepQuery.Name2(plural, singular!!)
    }

    override
    fun toJson(
        writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: RecipeStepByStepQuery.Name2,
    ) {
        // Writes plural even when null, so the key is always present in the output.
        writer.name("plural")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.plural)
        writer.name("singular")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.singular)
    }
}
