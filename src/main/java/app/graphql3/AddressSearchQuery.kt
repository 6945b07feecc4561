package app.graphql3

import G6.B_2
import G6.C_2
import G6.G_2
import G6.d_2
import G6.p_2
import K6.g_2
import app.adapters.AddressInputAdapter
import app.graphql.adapters.AddressSearchAdapter
import app.model4.AddressPartialInput

/**
 * Asks only whether delivery is available for a partial address.
 */
data class AddressSearchQuery(
    val inputAddress: AddressPartialInput
) : G_2<AddressSearchQuery.Data> {

    override fun b(): String =
        "query AddressSearch(\$inputAddress: AddressPartialInput!) { addressSearch(address: \$inputAddress) { isDeliveryAvailable } }"

    override fun name(): String = "AddressSearch"

    override fun id(): String = "d6be608d7bd3cee6b646e4de02f3adab02b6af3b86fd772e3f219b5e92aaaf6f"

    override fun c(
        writer: g_2,
        customScalarAdapters: p_2
    ) {
        writer.J1("inputAddress")
        // The address object is serialized through AddressInputAdapter and must fit the non-null
        // AddressPartialInput type.
        d_2.c(AddressInputAdapter, false).b(writer, customScalarAdapters, inputAddress)
    }

    override fun a(): B_2<Data> =
        d_2.c(AddressSearchAdapter, false)

    data class Data(
        val addressSearch: AddressSearch
    ) : C_2.a_2

    data class AddressSearch(
        val isDeliveryAvailable: Boolean
    )
}
