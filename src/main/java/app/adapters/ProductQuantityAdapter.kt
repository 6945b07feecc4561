package app.adapters

import G6.E_2
import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.model4.FavoriteListProductMutation
import builder.AdapterErrors

/**
 * Writes productId and an optional quantity. Reading this type is not supported.
 */
object ProductQuantityAdapter : b_2<FavoriteListProductMutation> {
    override fun a(reader: f_2, customScalarAdapters: p_2): FavoriteListProductMutation {
        throw AdapterErrors.newError(reader, "reader", customScalarAdapters, "customScalarAdapters", "Input type used in output position")
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: FavoriteListProductMutation) {
        writer.J1("productId")
        d_2.b.b(writer, customScalarAdapters, value.productId)
        val quantity: E_2<Int> = value.quantity
        // Quantity is written only when it is E_2.c_2. Otherwise the key is omitted, so it is
        // never sent as null.
        if (quantity is E_2.c_2) {
            writer.J1("quantity")
            d_2.d(d_2.h).b(writer, customScalarAdapters, quantity)
        }
    }
}
