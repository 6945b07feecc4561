package app.graphql.adapters

import app.graphql3.FetchDefaultPickupLocationIdQuery

/**
 * The only field uses the nullable integer adapter, so a customer without a default pickup
 * location is kept as null.
 */
object DefaultPickupLocationAdapter : G6.b_2<FetchDefaultPickupLocationIdQuery.Customer> {
    val RESPONSE_NAMES = listOf("defaultPickupLocationId")

    override fun a(reader: K6.f_2, customScalarAdapters: G6.p_2): FetchDefaultPickupLocationIdQuery.Customer {
        var defaultPickupLocationId: Int? = null
        while (true) {
            when (reader.y4(RESPONSE_NAMES)) {
                0 -> defaultPickupLocationId = G6.d_2.h.a(reader, customScalarAdapters)
                else -> break
            }
        }
        // No null check: an absent or null id passes through unchanged.
        return FetchDefaultPickupLocationIdQuery.Customer(defaultPickupLocationId)
    }

    override fun b(writer: K6.g_2, customScalarAdapters: G6.p_2, value: FetchDefaultPickupLocationIdQuery.Customer) {
        writer.J1("defaultPickupLocationId")
        G6.d_2.h.b(writer, customScalarAdapters, value.defaultPickupLocationId)
    }
}
