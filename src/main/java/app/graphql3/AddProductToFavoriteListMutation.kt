package app.graphql3

import G6.B_2
import G6.C_2
import G6.d_2
import G6.p_2
import G6.z_2
import K6.g_2
import app.adapters.ProductQuantityAdapter
import app.graphql.adapters.FavoriteListProductsAddAdapter
import app.model4.FavoriteListProductMutation
import app.model4.MutationResultStatus

/**
 * Variables for adding products to a favorite list; id names the list and itemIds is the list of
 * products to add.
 */
data class AddProductToFavoriteListMutation(
    val id: String,
    val itemIds: List<FavoriteListProductMutation>
) : z_2<AddProductToFavoriteListMutation.Data> {

    override fun b(): String =
        "mutation AddProductToFavoriteList(\$id: String!, \$itemIds: [FavoriteListProductMutation!]!) { favoriteListProductsAddV2(id: \$id, products: \$itemIds) { errorMessage status } }"

    override fun name(): String = "AddProductToFavoriteList"

    override fun id(): String = "c5b054a93eda683dd4d1ea4151c5a93ccbda899a10efe9e5e0ca2df53d3e26ea"

    override fun c(
        writer: g_2,
        customScalarAdapters: p_2
    ) {
        writer.J1("id")
        d_2.a.b(writer, customScalarAdapters, id)
        writer.J1("itemIds")
        // The list is written item by item through ProductQuantityAdapter, matching the non-null
        // list of non-null entries declared in the query text.
        d_2.a(d_2.c(ProductQuantityAdapter, false)).b(writer, customScalarAdapters, itemIds)
    }

    override fun a(): B_2<Data> =
        d_2.c(FavoriteListProductsAddAdapter, false)

    data class Data(
        val favoriteListProductsAddV2: FavoriteListProductsAddV2
    ) : C_2.a_2

    /**
     * errorMessage is nullable and only status tells success from failure.
     */
    data class FavoriteListProductsAddV2(
        val errorMessage: String?,
        val status: MutationResultStatus
    )
}
