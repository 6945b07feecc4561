package app.adapters

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.model4.GiftCardCredentials
import builder.AdapterErrors

/**
 * Writes cardId, cardSecret and issuerId, all unconditionally. Reading this type is not supported.
 */
object CardAdapter : b_2<GiftCardCredentials> {
    override fun a(reader: f_2, customScalarAdapters: p_2): GiftCardCredentials {
        throw AdapterErrors.newError(reader, "reader", customScalarAdapters, "customScalarAdapters", "Input type used in output position")
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: GiftCardCredentials) {
        writer.J1("cardId")
        d_2.a.b(writer, customScalarAdapters, value.cardId)
        writer.J1("cardSecret")
        d_2.a.b(writer, customScalarAdapters, value.cardSecret)
        writer.J1("issuerId")
        // IssuerId uses the d_2.b scalar adapter, which differs from the d_2.a adapter used for
        // the two strings.
        d_2.b.b(writer, customScalarAdapters, value.issuerId)
    }
}
