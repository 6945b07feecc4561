/*
 * Builds a GraphQL mutation that adds products to a favorite list identified by a string id, and
 * returns a status plus an optional error message. Apollo takes the request text from document()
 * and the variables from serializeVariables() to form the request body. It then decodes the reply
 * through the adapter from adapter() into the nested Data and FavoriteListProductsAddV2 classes.
 */
package app.graphql3

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import app.adapters.ProductQuantityAdapter
import app.graphql.adapters.FavoriteListProductsAddAdapter
import app.model4.FavoriteListProductMutation
import app.model4.MutationResultStatus

data class AddProductToFavoriteListMutation(
    val id: String,
    val itemIds: List<FavoriteListProductMutation>
) : Mutation<AddProductToFavoriteListMutation.Data> {

    /**
     * The document declares the variables id and itemIds, so serializeVariables must write exactly
     * those keys; itemIds is passed to the field under the argument name products.
     */
    override fun document(): String =
        "mutation AddProductToFavoriteList(\$id: String!, \$itemIds: [FavoriteListProductMutation!]!) { favoriteListProductsAddV2(id: \$id, products: \$itemIds) { errorMessage status } }"

    override fun name(): String = "AddProductToFavoriteList"

    override fun id(): String = "c5b054a93eda683dd4d1ea4151c5a93ccbda899a10efe9e5e0ca2df53d3e26ea"

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, id)
        writer.name("itemIds")
        // Each entry of itemIds is written as a JSON object inside one array, so an empty list
        // goes out as [], which the non-null list type [FavoriteListProductMutation!]! still
        // accepts.
        ProductQuantityAdapter.obj(false).list().toJson(writer, customScalarAdapters, itemIds)
    }

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    override fun adapter(): Adapter<Data> =
        FavoriteListProductsAddAdapter.obj(false)

    data class Data(
        val favoriteListProductsAddV2: FavoriteListProductsAddV2
    ) : Mutation.Data

    /**
     * status is the non-null outcome of the call, while errorMessage is nullable and may be
     * absent.
     */
    data class FavoriteListProductsAddV2(
        val errorMessage: String?,
        val status: MutationResultStatus
    )
}
