/*
 * Writes a RecipeShoppableSelectionProduct as the product object nested by
 * IngredientActionAdapter. The object holds a required integer id, an optional quantity and the
 * proposer enum string.
 */
package app.adapters

import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.model4.RecipeShoppableSelectionProductProposer
import app.model4.RecipeShoppableSelectionProduct

object OfferInputAdapter : Adapter<RecipeShoppableSelectionProduct> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecipeShoppableSelectionProduct {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecipeShoppableSelectionProduct) {
        writer.name("id")
        // id goes through IntAdapter, so it must be a non-null Int and is always sent.
        IntAdapter.toJson(writer, customScalarAdapters, value.id)
        val quantity: Optional<Double?> = value.quantity
        // Quantity is written only when it is Optional.Present. Any other state leaves the key out entirely
        // rather than writing a null.
        if (quantity is Optional.Present) {
            writer.name("quantity")
            // present() unwraps the Optional, and NullableDoubleAdapter then writes the double or
            // a JSON null. For example, Optional.Present(1.5) gives "quantity": 1.5 and
            // Optional.Present(null) gives "quantity": null.
            NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, quantity)
        }
        writer.name("proposer")
        val proposer: RecipeShoppableSelectionProductProposer = value.proposer
        // proposer is required and is written as its rawValue string. The key order in the output
        // is therefore id, then quantity when present, then proposer.
        writer.value(proposer.rawValue)
    }
}
