/*
 * Defines a GraphQL product search query for Apollo: the query text with its two fragments, how
 * the input variable is written, and the typed shape of the result. Apollo writes the variables
 * through serializeVariables and reads the response into Data through the adapter returned by
 * adapter().
 */
package app.search9

import app.adapters.QueryAdapter
import app.catalog.SearchFacetFragment
import app.catalog.SearchProduct
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import app.model4.SearchProductsInput
import app.search10.SearchProductsExperimentalAdapter
import com.apollographql.apollo3.api.obj

data class SearchProductsExperimentalQuery(
    val input: SearchProductsInput
) : Query<SearchProductsExperimentalQuery.Data> {
    /**
     * Response parsing goes through a separate adapter, and obj(false) wraps it as an unbuffered
     * object adapter.
     */
    override fun adapter(): Adapter<Data> = SearchProductsExperimentalAdapter.obj(false)

    /**
     * The selections here must line up with the result classes below: both facet lists use
     * SearchFacetFragment, and products use the product card fragment.
     */
    override fun document(): String = "query SearchProductsExperimental(\$input: SearchProductsInput!) { searchProductsExperimental(input: \$input) { facets { facets { __typename ...SearchFacetFragment } quickFilters { __typename ...SearchFacetFragment } } products { __typename ...SearchProductExperimentalFragment } sponsoring { auctionId } totalFound } }  fragment SearchFacetFragment on SearchFacetPayload { label name options { matches name selected value image { url height width } } type }  fragment SearchProductExperimentalFragment on SearchProductCard { ageCheck availability { availabilityLabel online { status } } category hasListPrice icons id imagePack(angles: [HERO,ANGLE_2D1]) { angle medium { height url width } } isSponsored priceV2 { discount { availability { description endDate startDate } description multipleItemPromotion productCount promotionType segmentId segmentType tieredOffer } now was } salesUnitSize shopType title fenvoLorProducts { quantity productId } }"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("input")
        // The variable is named first and then written as an object, and the name must match
        // $input in the document.
        QueryAdapter.obj(false).toJson(writer, customScalarAdapters, input)
    }

    override fun id(): String = "6e84d2f1431693f5cfc5594281c33a54703684ea5e9633edd31f21ebf0136ab1"

    override fun name(): String = "SearchProductsExperimental"

    /**
     * The root is a data field of type Query, with no sub-selections listed.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    data class Data(
        val searchProductsExperimental: SearchProductsExperimental
    ) : Query.Data

    data class Facet(
        val __typename: String,
        val searchFacetFragment: SearchFacetFragment
    )

    /**
     * Facets and quick filters are separate lists, but each item wraps the same fragment type.
     */
    data class Facets(val facets: List<Facet>, val quickFilters: List<QuickFilter>)

    data class Product(
        val __typename: String,
        val searchProductExperimentalFragment: SearchProduct
    )

    data class QuickFilter(
        val __typename: String,
        val searchFacetFragment: SearchFacetFragment
    )

    /**
     * facets and sponsoring can be null, while products and totalFound are declared non-null.
     */
    data class SearchProductsExperimental(
        val facets: Facets?,
        val products: List<Product>,
        val sponsoring: Sponsoring?,
        val totalFound: Int
    )

    data class Sponsoring(val auctionId: String?)
}
