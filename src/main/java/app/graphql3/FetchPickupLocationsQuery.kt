/*
 * Builds the GraphQL query that lists pickup locations, with an optional filter.
 * serializeVariables writes the filters variable only when it is present, and document() holds the
 * query text that declares it. adapter() supplies the parser that turns the response into Data.
 * Each nested class follows the selection set: a location has an id, an address, an optional
 * description and its coordinates.
 */
package app.graphql3

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import app.adapters.TypeCodesInputAdapter
import app.graphql.adapters.PickupLocationsAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import app.model4.PickupLocationsFiltersInput
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

/**
 * filters defaults to Absent, so FetchPickupLocationsQuery() with no arguments writes no variables
 * at all.
 */
data class FetchPickupLocationsQuery(
    val filters: Optional<PickupLocationsFiltersInput> = Optional.Absent,
) : Query<FetchPickupLocationsQuery.Data> {
    
    data class Data(
        val pickupLocations: List<PickupLocation>
    ) : Query.Data
    
    data class PickupLocation(
        val id: Int,
        val address: Address,
        val description: String?,
        val geoLocation: GeoLocation
    )
    
    /**
     * houseNumberExtra is the only nullable field in Address. Every other field is declared as a
     * non-null String, so the parser expects the server to send them.
     */
    data class Address(
        val street: String,
        val houseNumber: String,
        val houseNumberExtra: String?,
        val postalCode: String,
        val city: String,
        val countryCode: String
    )
    
    data class GeoLocation(
        val latitude: Double,
        val longitude: Double
    )
    
    override fun document(): String = """query FetchPickupLocations(${'$'}filters: PickupLocationsFiltersInput) { pickupLocations(filters: ${'$'}filters) { id address { street houseNumber houseNumberExtra postalCode city countryCode } description geoLocation { latitude longitude } } }"""
    
    override fun id(): String = "c194b44b7283294c28dde7ce77cebe45ea35d391ed85b43f0e8506e429601631"
    
    override fun name(): String = "FetchPickupLocations"
    
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    override fun adapter(): Adapter<Data> = PickupLocationsAdapter.obj()
    
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        // When filters is Absent, nothing is written and the server sees $filters as unset. When
        // it is Present, present() unwraps the Optional before the wrapped adapter writes the
        // value.
        filters.let { filters ->
            if (filters is Optional.Present) {
                writer.name("filters")
                TypeCodesInputAdapter.obj().present()
                    .toJson(writer, customScalarAdapters, filters)
            }
        }
    }
}
