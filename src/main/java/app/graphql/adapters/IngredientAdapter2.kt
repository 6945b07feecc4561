/*
 * Reads and writes RecipeStepByStepQuery.KitchenAppliance as an object with name, quantity and
 * scalable. name is a required string, quantity an optional Int and scalable an optional Boolean,
 * each handled by the matching Apollo scalar adapter.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.RecipeStepByStepQuery

object IngredientAdapter2 : com.apollographql.apollo3.api.Adapter<RecipeStepByStepQuery.KitchenAppliance> {
    val fieldNames = listOf("name", "quantity", "scalable")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecipeStepByStepQuery.KitchenAppliance {
        var name: String? = null
        var quantity: Int? = null
        var scalable: Boolean? = null

        while (true) {
            // Indices 0, 1 and 2 select name, quantity and scalable by their place in fieldNames.
            // A later duplicate key overwrites the earlier value.
            when (reader.selectName(fieldNames)) {
                0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> quantity = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                2 -> scalable = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing name makes !! throw. For example, {"name":"x","quantity":2} gives quantity 2
        // and a null scalable.
        return RecipeStepByStepQuery.KitchenAppliance(
            name = name!!,
            quantity = quantity,
            scalable = scalable,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecipeStepByStepQuery.KitchenAppliance) {
        writer.name("name")
        // Fields are written in fieldNames order, and a null quantity or scalable is emitted as
        // JSON null.
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("quantity")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.quantity)
        writer.name("scalable")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.scalable)
    }
}
