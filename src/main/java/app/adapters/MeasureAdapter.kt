/*
 * Writes an ingredient name as a singular string that is always present plus an optional plural
 * string; reading throws. IngredientAdapter uses it for both the ingredient name and the quantity
 * unit.
 */
package app.adapters

import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.model4.RecipeShoppableIngredientName

object MeasureAdapter : Adapter<RecipeShoppableIngredientName> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): RecipeShoppableIngredientName {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: RecipeShoppableIngredientName
    ) {
        writer.name("singular")
        StringAdapter.toJson(writer, customScalarAdapters, value.singularName)
        // An Absent plural leaves only the singular key in the object, while a Present null writes
        // plural as JSON null; for example, a name with only a singular form produces a one-field
        // object.
        if (value.pluralName is Optional.Present) {
            writer.name("plural")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.pluralName)
        }
    }
}
