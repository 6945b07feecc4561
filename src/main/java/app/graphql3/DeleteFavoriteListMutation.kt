package app.graphql3

import G6.B_2
import G6.C_2
import G6.d_2
import G6.p_2
import G6.z_2
import K6.g_2
import app.graphql.adapters.FavoriteListDeleteAdapter
import app.model4.MutationResultStatus

/**
 * Deletes a favorite list by its String id, which the document declares as String!.
 */
data class DeleteFavoriteListMutation(
    val id: String
) : z_2<DeleteFavoriteListMutation.Data> {

    // Response adapter for the operation's data
    override fun a(): B_2<Data> = d_2.c(FavoriteListDeleteAdapter, false)

    // GraphQL document of the operation
    override fun b(): String = "mutation DeleteFavoriteList(\$id: String!) { favoriteListDeleteV2(id: \$id) { errorMessage status } }"

    // Writes the operation's variables
    override fun c(writer: g_2, customScalarAdapters: p_2) {
        // Must match $id in the document.
        writer.J1("id")
        d_2.a.b(writer, customScalarAdapters, id)
    }

    /**
     * Hash of the document text; change it together with b().
     */
    override fun id(): String = "7196cbf36b8823b7f43e3da6a402534a7ef5e5f49442c6ee0cdd87e1fc4868ce"

    override fun name(): String = "DeleteFavoriteList"

    data class Data(
        val favoriteListDeleteV2: FavoriteListDeleteV2
    ) : C_2.a_2

    /**
     * Failure is reported through status and errorMessage instead of a null payload.
     */
    data class FavoriteListDeleteV2(
        val errorMessage: String?,
        val status: MutationResultStatus
    )
}
