package app.adapters

import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.model4.RecipeShoppableSelectionIngredient

object IngredientAdapter: Adapter<RecipeShoppableSelectionIngredient> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): RecipeShoppableSelectionIngredient {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: RecipeShoppableSelectionIngredient
    ) {
        // Optional fields write their key only when present; absent fields are skipped, which
        // differs from sending null.
        when (value.id) {
            is com.apollographql.apollo3.api.Optional.Present -> {
                writer.name("id")
                // Present-value wrapper; a present null is still written.
                NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.id)
            }

            else -> {}
        }

        when (value.quantity) {
            is com.apollographql.apollo3.api.Optional.Present -> {
                writer.name("quantity")
                NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.quantity)
            }

            else -> {}
        }


        writer.name("name")
        // Name is required and always written as a nested object through the measure adapter.
        MeasureAdapter.obj(false).toJson(writer, customScalarAdapters, value.name)

        when (value.quantityUnit) {
            is com.apollographql.apollo3.api.Optional.Present -> {
                writer.name("quantityUnit")
                // Reuses the measure adapter for the unit, wrapped for nullability and presence.
                (MeasureAdapter.obj(false).nullable()).present().toJson(
                    writer,
                    customScalarAdapters,
                    value.quantityUnit
                )
            }

            else -> {}
        }
    }
}
