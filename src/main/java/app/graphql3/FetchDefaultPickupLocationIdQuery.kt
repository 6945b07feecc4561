package app.graphql3

import app.graphql.adapters.CustomerAdapter
import G6.B_2
import G6.C_2
import G6.G_2
import G6.d_2
import G6.p_2
import K6.g_2

class FetchDefaultPickupLocationIdQuery : G_2<FetchDefaultPickupLocationIdQuery.Data> {
    override fun id(): String {
        return "7fbdafa85529df7ddd790cf8c7fe30d1fd5be9312de80dc344bb628e18cc56a7"
    }

    override fun name(): String {
        return "FetchDefaultPickupLocationId"
    }

    // GraphQL document of the operation
    override fun b(): String {
        return """
        query FetchDefaultPickupLocationId { customer { defaultPickupLocationId } }
        """.trimIndent()
    }

    // The query has no variables to write
    override fun c(writer: g_2, customScalarAdapters: p_2) {
    }


    // Adapter that reads the response data
    override fun a(): B_2<Data> = d_2.c(CustomerAdapter, false)

    override fun equals(other: Any?): Boolean {
        // The query has no fields, so every instance is equal to every other; this keeps equality
        // and caching keys consistent.
        return other != null && other::class == FetchDefaultPickupLocationIdQuery::class
    }

    override fun hashCode(): Int {
        // Hashes on the class alone to stay consistent with equals, where all instances are equal.
        return this::class.hashCode()
    }

    data class Data(val customer: Customer?) : C_2.a_2

    /**
     * defaultPickupLocationId is nullable, as is customer, so a missing default reads as null
     * rather than failing.
     */
    data class Customer(
        val defaultPickupLocationId: Int?,
    )


}
