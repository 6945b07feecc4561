package app.graphql.adapters

import app.graphql3.SubscriptionPaymentIDealIssuerQuery

/**
 * Every field of an issuer is required, including brandUrl.
 */
object BrandAdapter : G6.b_2<SubscriptionPaymentIDealIssuerQuery.SubscriptionPaymentIDealIssuer> {
    val RESPONSE_NAMES = listOf("id", "name", "brandUrl")

    override fun a(reader: K6.f_2, customScalarAdapters: G6.p_2): SubscriptionPaymentIDealIssuerQuery.SubscriptionPaymentIDealIssuer {
        var id: Int? = null
        var name: String? = null
        var brandUrl: String? = null
        while (true) {
            when (reader.y4(RESPONSE_NAMES)) {
                0 -> id = G6.d_2.b.a(reader, customScalarAdapters)
                1 -> name = G6.d_2.a.a(reader, customScalarAdapters)
                2 -> brandUrl = G6.d_2.a.a(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing id, name or brandUrl throws instead of giving a partial issuer.
        return SubscriptionPaymentIDealIssuerQuery.SubscriptionPaymentIDealIssuer(id!!, name!!, brandUrl!!)
    }

    override fun b(writer: K6.g_2, customScalarAdapters: G6.p_2, value: SubscriptionPaymentIDealIssuerQuery.SubscriptionPaymentIDealIssuer) {
        writer.J1("id")
        G6.d_2.b.b(writer, customScalarAdapters, value.id)
        writer.J1("name")
        G6.d_2.a.b(writer, customScalarAdapters, value.name)
        writer.J1("brandUrl")
        G6.d_2.a.b(writer, customScalarAdapters, value.brandUrl)
    }
}
