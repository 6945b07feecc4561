/*
 * Defines a GraphQL query that fetches favorite lists by a list of string ids. Each result carries
 * __typename plus the fields of FavoriteListFragment: id, description, totalSize and imageUrl.
 * serializeVariables writes the ids as a JSON array, and FavoriteListAdapter decodes the response
 * into Data. Because this is a data class, equality follows the ids list, order included.
 */
package app.graphql3

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import app.ixnobex.FavoriteListFragment as FavoriteList
import app.graphql.adapters.FavoriteListAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter

data class FetchFavoriteListsQuery(
    val ids: List<String>,
) : Query<FetchFavoriteListsQuery.Data> {
    override fun id(): String {
        return "f10580c639b4abb9b135fb015f2ae2548f5d4c0b2e392c2aa0f7dc9b798fd806"
    }

    override fun name(): String {
        return "FetchFavoriteLists"
    }

    // GraphQL document of the operation
    override fun document(): String {
        // The fragment definition is sent in the same text as the query because the query spreads
        // it by name.
        return """
        query FetchFavoriteLists(${'$'}ids: [String!]!) { favoriteListV2(ids: ${'$'}ids) { __typename ...FavoriteListFragment } }  fragment FavoriteListFragment on FavoriteListV2 { id description totalSize imageUrl }
        """.trimIndent()
    }

    // Writes the operation variables
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("ids")
        // Writes a JSON array in list order: listOf("a", "b") becomes ["a","b"], and an empty list
        // becomes [].
        StringAdapter.list().toJson(writer, customScalarAdapters, ids)
    }


    // Adapter that reads the response data
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    override fun adapter(): com.apollographql.apollo3.api.Adapter<Data> = FavoriteListAdapter.obj(false)


    /**
     * The list itself may be null, but its items are non-null.
     */
    data class Data(val favoriteListV2: List<FavoriteListV2>?) : Query.Data

    data class FavoriteListV2(
        val __typename: String,
        val favoriteListFragment: FavoriteList,
    )


}
