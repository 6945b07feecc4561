/*
 * Builds the GraphQL query that searches for stores near a coordinate, with optional opening-hour
 * and service filters and a limit on results. serializeVariables always writes latitude, longitude
 * and maxResults, and writes the two list filters only when they are Present. document() places
 * these inside storesSearch's filter and limit arguments and expands the Store fragment for each
 * result. adapter() supplies the parser that produces Data.
 */
package app.graphql3

import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import app.adapters.CompanyStatusAdapter
import app.ixnobex.Store
import app.graphql.adapters.StoresSearchAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import app.model4.StoresOpeningHourType
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

/**
 * openingHours and serviceCode have no default, so callers must pass Optional.Absent to omit them.
 * maxResults defaults to 12 and is sent as the limit argument.
 */
data class SearchStoresQuery(
    val latitude: Double,
    val longitude: Double,
    val openingHours: Optional<List<StoresOpeningHourType>?>,
    val serviceCode: Optional<List<String>?>,
    val maxResults: Int = 12,
) : Query<SearchStoresQuery.Data> {
    
    data class Data(
        val storesSearch: StoresSearch
    ) : Query.Data
    
    /**
     * result is nullable, so a response with a null result stays distinct from one with an empty
     * list.
     */
    data class StoresSearch(
        val result: List<Result>?
    )
    
    /**
     * __typename is selected next to the Store fragment, and store holds the fragment's fields for
     * this result.
     */
    data class Result(
        val __typename: String,
        val store: Store
    )
    
    /**
     * The coordinates go into an inline location object inside the filter, and $serviceCode is
     * bound to the filter's services field.
     */
    override fun document(): String = """query SearchStoresQuery(${'$'}latitude: Float!, ${'$'}longitude: Float!, ${'$'}openingHours: [StoresOpeningHourType!], ${'$'}serviceCode: [ID!], ${'$'}maxResults: Int!) { storesSearch(filter: { location: { latitude: ${'$'}latitude longitude: ${'$'}longitude }  openingHours: ${'$'}openingHours services: ${'$'}serviceCode } , limit: ${'$'}maxResults) { result { __typename ...Store } } }  fragment Store on Stores { id address { street houseNumber houseNumberExtra postalCode city countryCode } openingDays { date openingHour { openFrom openUntil } } geoLocation { latitude longitude } phone storeType services { code description shortDescription } distance }"""
    
    override fun id(): String = "a48df8db5c4cb9c81d2842874bacf45d6faafacc9aad2fc20446ff87720e26f5"
    
    override fun name(): String = "SearchStoresQuery"
    
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    override fun adapter(): Adapter<Data> = StoresSearchAdapter.obj()
    
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        // Each coordinate is written as a plain JSON number for its Float! variable; for example,
        // latitude 52.5 becomes "latitude": 52.5.
        writer.name("latitude")
        DoubleAdapter.toJson(writer, customScalarAdapters, latitude)
        writer.name("longitude")
        DoubleAdapter.toJson(writer, customScalarAdapters, longitude)
        // Absent omits the field. Present(null) writes null because of nullable().
        // Present(emptyList()) writes an empty array.
        openingHours.let { openingHours ->
            if (openingHours is Optional.Present) {
                writer.name("openingHours")
                CompanyStatusAdapter.list().nullable().present()
                    .toJson(writer, customScalarAdapters, openingHours)
            }
        }
        serviceCode.let { serviceCode ->
            if (serviceCode is Optional.Present) {
                writer.name("serviceCode")
                StringAdapter.list().nullable().present()
                    .toJson(writer, customScalarAdapters, serviceCode)
            }
        }
        // maxResults is always written, last, because the query declares it as a non-null Int!.
        writer.name("maxResults")
        IntAdapter.toJson(writer, customScalarAdapters, maxResults)
    }
}
