package app.adapters

import G6.E_2
import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.model4.SearchIntentInput
import app.model4.SearchIntentType
import builder.AdapterErrors

/**
 * Writes the required intent as a raw string, then optional orderId and storeId.
 */
object IntentAdapter : b_2<SearchIntentInput> {
    override fun a(reader: f_2, customScalarAdapters: p_2): SearchIntentInput {
        throw AdapterErrors.newError(reader, "reader", customScalarAdapters, "customScalarAdapters", "Input type used in output position")
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: SearchIntentInput) {
        writer.J1("intent")
        val intent: SearchIntentType = value.intent
        writer.S2(intent.rawValue)
        val orderId: E_2<Int> = value.orderId
        // OrderId and storeId are written only when they are E_2.c_2. Otherwise the keys are
        // omitted.
        if (orderId is E_2.c_2) {
            writer.J1("orderId")
            d_2.d(d_2.h).b(writer, customScalarAdapters, orderId)
        }
        val storeId: E_2<Int> = value.storeId
        if (storeId is E_2.c_2) {
            writer.J1("storeId")
            d_2.d(d_2.h).b(writer, customScalarAdapters, storeId)
        }
    }
}
