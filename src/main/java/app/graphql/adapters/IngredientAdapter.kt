/*
 * Parses and writes one ingredient of the step-by-step recipe query. fromJson collects six fields
 * into local variables as keys arrive in any order, then builds RecipeStepByStepQuery.Ingredient,
 * failing when a required field is missing. toJson writes the fields back in the fixed order of
 * RESPONSE_NAMES. The nested name and quantityUnit objects go to PluralNameAdapter and
 * LocalizedNameAdapter.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.RecipeStepByStepQuery

object IngredientAdapter : Adapter<RecipeStepByStepQuery.Ingredient> {
    /**
     * Branch numbers in fromJson are positions in this list, so the two must change together.
     */
    val RESPONSE_NAMES = listOf("id", "quantity", "name", "quantityUnit", "servingsScale", "text")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecipeStepByStepQuery.Ingredient {
        var id: Int? = null
        var quantity: Double? = null
        var name: RecipeStepByStepQuery.Name? = null
        var quantityUnit: RecipeStepByStepQuery.QuantityUnit? = null
        var servingsScale: Double? = null
        var text: String? = null

        loop@while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
                // quantity uses the nullable double adapter while servingsScale uses
                // DoubleAdapter, so only quantity accepts a JSON null.
                1 -> quantity = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                2 -> name = PluralNameAdapter.obj(false).fromJson(reader, customScalarAdapters)
                3 -> quantityUnit = LocalizedNameAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                4 -> servingsScale = DoubleAdapter.fromJson(reader, customScalarAdapters)
                5 -> text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // id, name and servingsScale are required and hit !! when absent; quantity, quantityUnit
        // and text may stay null. For example, input holding only id 3, a name object and
        // servingsScale 1.0 yields an Ingredient whose quantity, quantityUnit and text are all
        // null.
        return RecipeStepByStepQuery.Ingredient(
                id = id!!,
                quantity = quantity,
                name = name!!,
                quantityUnit = quantityUnit,
                servingsScale = servingsScale!!,
                text = text
        )
    }

    /**
     * Every key is written, so null optional fields appear as explicit JSON nulls rather than
     * being omitted.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecipeStepByStepQuery.Ingredient) {
        writer.name("id")
        IntAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("quantity")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.quantity)
        writer.name("name")
        PluralNameAdapter.obj(false).toJson(writer, customScalarAdapters, value.name)
        writer.name("quantityUnit")
        LocalizedNameAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.quantityUnit)
        writer.name("servingsScale")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.servingsScale)
        writer.name("text")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.text)
    }
}
