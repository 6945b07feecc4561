package app.graphql3

import app.graphql.adapters.PurchaseStampTimeAdapter
import G6.B_2
import G6.C_2
import G6.G_2
import G6.d_2
import G6.p_2
import K6.g_2

class PurchaseStampServerTimeQuery : G_2<PurchaseStampServerTimeQuery.Data> {
    override fun id(): String {
        return "7402e1e66c8e36618568f5350b390fde70e10e7f82fabd65a4f2861933c29941"
    }

    override fun name(): String {
        return "PurchaseStampServerTime"
    }

    // GraphQL document of the operation
    override fun b(): String {
        return """
        query PurchaseStampServerTime { purchaseStampServerTime }
        """.trimIndent()
    }

    // The query has no variables to write
    override fun c(writer: g_2, customScalarAdapters: p_2) {
    }


    // Adapter that reads the response data
    override fun a(): B_2<Data> = d_2.c(PurchaseStampTimeAdapter, false)

    override fun equals(other: Any?): Boolean {
        // No variables, so any two instances describe the same request and compare equal.
        return other != null && other::class == PurchaseStampServerTimeQuery::class
    }

    override fun hashCode(): Int {
        // Same hash for every instance, matching equals.
        return this::class.hashCode()
    }

    /**
     * The server time arrives as a custom scalar typed Any; its concrete type depends on the
     * registered scalar adapter.
     */
    data class Data(val purchaseStampServerTime: Any) : C_2.a_2


}
