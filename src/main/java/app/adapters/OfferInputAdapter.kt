package app.adapters

import G6.E_2
import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.model4.RecipeProposer
import app.model4.RecipeShoppableSelectionProduct
import builder.AdapterErrors

/**
 * Writes this input object as named fields: id, an optional quantity, then proposer. It serves
 * requests only and cannot be read back.
 */
object OfferInputAdapter : b_2<RecipeShoppableSelectionProduct> {
    override fun a(reader: f_2, customScalarAdapters: p_2): RecipeShoppableSelectionProduct {
        throw AdapterErrors.newError(reader, "reader", customScalarAdapters, "customScalarAdapters", "Input type used in output position")
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: RecipeShoppableSelectionProduct) {
        writer.J1("id")
        d_2.b.b(writer, customScalarAdapters, value.id)
        val quantity: E_2<Double> = value.quantity
        // Quantity is written only when it is E_2.c_2. Any other state leaves the key out entirely
        // rather than writing a null.
        if (quantity is E_2.c_2) {
            writer.J1("quantity")
            d_2.d(d_2.g).b(writer, customScalarAdapters, quantity)
        }
        writer.J1("proposer")
        val proposer: RecipeProposer = value.proposer
        // Proposer goes out as its raw string value, not as an object.
        writer.S2(proposer.rawValue)
    }
}
