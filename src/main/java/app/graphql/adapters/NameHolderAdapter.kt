package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.json.JsonReader2
import app.graphql.runtime.json.JsonWriter
import app.graphql3.RecipeVariantsQuery

/**
 * Converts NameHolder to and from JSON, with one nullable "name" key.
 */
object NameHolderAdapter : Adapter3<RecipeVariantsQuery.NameHolder> {
    val fieldNames = listOf("name")

    override fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecipeVariantsQuery.NameHolder) {
        writer.name("name")
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.name)
    }

    override fun read(
        reader: JsonReader2,
        customScalarAdapters: CustomScalarAdapters
    ): RecipeVariantsQuery.NameHolder {
        var name: String? = null

        // The loop runs only while the next key is "name". If the key repeats, the last value
        // wins. If it is absent, the result holds a null name.
        while (reader.selectName(fieldNames) == 0) {
            name = Adapters.NullableStringAdapter.read(reader, customScalarAdapters)
        }
        return RecipeVariantsQuery.NameHolder(
            name = name
        )
    }
}
