/*
 * Asks the server whether delivery is available for a partially filled address and returns that
 * single flag. AddressInputAdapter writes the address as the inputAddress variable, and
 * AddressSearchAdapter reads the reply back into Data and AddressSearch.
 */
package app.graphql3

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import app.adapters.AddressInputAdapter
import app.graphql.adapters.AddressSearchAdapter
import app.model4.AddressPartialInput

data class AddressSearchQuery(
    val inputAddress: AddressPartialInput
) : Query<AddressSearchQuery.Data> {

    override fun document(): String =
        "query AddressSearch(\$inputAddress: AddressPartialInput!) { addressSearch(address: \$inputAddress) { isDeliveryAvailable } }"

    override fun name(): String = "AddressSearch"

    override fun id(): String = "d6be608d7bd3cee6b646e4de02f3adab02b6af3b86fd772e3f219b5e92aaaf6f"

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        // This key must equal the $inputAddress variable declared in document(), or the server
        // cannot bind the address to the addressSearch argument.
        writer.name("inputAddress")
        AddressInputAdapter.obj(false).toJson(writer, customScalarAdapters, inputAddress)
    }

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    override fun adapter(): Adapter<Data> =
        AddressSearchAdapter.obj(false)

    data class Data(
        val addressSearch: AddressSearch
    ) : Query.Data

    /**
     * isDeliveryAvailable is non-null, so every decoded response carries a definite true or false.
     */
    data class AddressSearch(
        val isDeliveryAvailable: Boolean
    )
}
