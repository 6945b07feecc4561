/*
 * Describes a GraphQL query that looks up one store by integer id. The document selects
 * storesInformation through the Store fragment, which covers address, opening days, location,
 * phone, type, services and distance. serializeVariables writes storeId, and adapter() gives the
 * parser that builds Data.
 */
package app.graphql3

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import app.ixnobex.Store
import app.graphql.adapters.StoresInformationAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.obj

data class SearchStoreByIdQuery(
    val storeId: Int,
) : Query<SearchStoreByIdQuery.Data> {
    override fun name(): String = "SearchStoreById"

    override fun id(): String = "0c33c2d370907d47e5cc08d5042899dca4df52e20541f40436c5fcabd895a4d0"

    /**
     * The variable is named storeId but is passed to the field argument id, so the key written in
     * serializeVariables must stay storeId.
     */
    override fun document(): String =
        """query SearchStoreById(${'$'}storeId: Int!) { storesInformation(id: ${'$'}storeId) { __typename ...Store } }  fragment Store on Stores { id address { street houseNumber houseNumberExtra postalCode city countryCode } openingDays { date openingHour { openFrom openUntil } } geoLocation { latitude longitude } phone storeType services { code description shortDescription } distance }"""

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        writer.name("storeId")
        IntAdapter.toJson(writer, customScalarAdapters, this.storeId)
    }

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    override fun adapter(): ObjectAdapter<Data> = StoresInformationAdapter.obj(false)

    /**
     * __typename is requested explicitly before the fragment spread. store carries the fragment's
     * fields as a separate Store object rather than as properties of this class.
     */
    data class StoresInformation(
        val __typename: String,
        val store: Store,
    )

    /**
     * Null when storesInformation comes back null for the given id.
     */
    data class Data(
        val storesInformation: StoresInformation?,
    ) : Query.Data
}
