package app.graphql3

import app.ixnobex.FavoriteList
import app.graphql.adapters.FavoriteListAdapter
import G6.B_2
import G6.C_2
import G6.G_2
import G6.d_2
import G6.p_2
import K6.g_2

data class FetchFavoriteListsQuery(
    val ids: List<String>,
) : G_2<FetchFavoriteListsQuery.Data> {
    override fun id(): String {
        return "f10580c639b4abb9b135fb015f2ae2548f5d4c0b2e392c2aa0f7dc9b798fd806"
    }

    override fun name(): String {
        return "FetchFavoriteLists"
    }

    // GraphQL document of the operation
    override fun b(): String {
        // The document includes the fragment definition after the query; __typename is requested
        // so the fragment can be matched to the FavoriteListV2 type.
        return """
        query FetchFavoriteLists(${'$'}ids: [String!]!) { favoriteListV2(ids: ${'$'}ids) { __typename ...FavoriteListFragment } }  fragment FavoriteListFragment on FavoriteListV2 { id description totalSize imageUrl }
        """.trimIndent()
    }

    // Writes the operation variables
    override fun c(writer: g_2, customScalarAdapters: p_2) {
        writer.J1("ids")
        // Writes a non-null list of non-null strings, matching [String!]!; an empty list is still
        // sent as an empty array.
        d_2.a(d_2.a).b(writer, customScalarAdapters, ids)
    }


    // Adapter that reads the response data
    override fun a(): B_2<Data> = d_2.c(FavoriteListAdapter, false)


    /**
     * The list itself is nullable, so a missing result is distinct from an empty one.
     */
    data class Data(val favoriteListV2: List<FavoriteListV2>?) : C_2.a_2

    data class FavoriteListV2(
        val __typename: String,
        val favoriteListFragment: FavoriteList,
    )


}
