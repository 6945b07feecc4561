package app.graphql.adapters

import app.graphql3.PurchaseStampServerTimeQuery

/**
 * The server time uses the untyped adapter, so its value has no fixed Kotlin type.
 */
object PurchaseStampTimeAdapter : G6.b_2<PurchaseStampServerTimeQuery.Data> {
    val RESPONSE_NAMES = listOf("purchaseStampServerTime")

    override fun a(reader: K6.f_2, customScalarAdapters: G6.p_2): PurchaseStampServerTimeQuery.Data {
        var purchaseStampServerTime: Any? = null
        while (true) {
            when (reader.y4(RESPONSE_NAMES)) {
                0 -> purchaseStampServerTime = G6.d_2.e.a(reader, customScalarAdapters)
                else -> break
            }
        }
        // Throws if the time field is missing, though its type is never checked.
        return PurchaseStampServerTimeQuery.Data(purchaseStampServerTime!!)
    }

    override fun b(writer: K6.g_2, customScalarAdapters: G6.p_2, value: PurchaseStampServerTimeQuery.Data) {
        writer.J1("purchaseStampServerTime")
        G6.d_2.e.b(writer, customScalarAdapters, value.purchaseStampServerTime)
    }
}
