/*
 * Defines the GraphQL mutation that creates a favorite list from a single description string. The
 * client sends the query text from document() or the operation id from id(), and
 * serializeVariables writes the one variable. The reply is parsed through the adapter into Data.
 * In Data, status is always present, while errorMessage and result, which holds the created list's
 * fragment, may each be null.
 */
package app.graphql3

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import app.ixnobex.FavoriteListFragment as FavoriteList
import app.graphql.adapters.FavoriteListAddV2Adapter
import app.model4.MutationResultStatus
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class CreateFavoriteListMutation(
    val description: String
) : Mutation<CreateFavoriteListMutation.Data> {
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    /**
     * obj(false) builds an adapter for the whole Data object that reads the fields as they stream
     * in rather than buffering them first.
     */
    override fun adapter(): Adapter<Data> = FavoriteListAddV2Adapter.obj(false)

    data class Data(
        val favoriteListAddV2: FavoriteListAddV2
    ) : Mutation.Data

    /**
     * result is nullable, so status is the only field here that the type guarantees on every
     * reply.
     */
    data class FavoriteListAddV2(
        val status: MutationResultStatus,
        val errorMessage: String?,
        val result: Result?
    )

    data class Result(
        val __typename: String,
        val favoriteListFragment: FavoriteList
    )

    /**
     * The FavoriteListFragment definition follows the operation in the same string; the four
     * fields it selects on FavoriteListV2 fill favoriteListFragment.
     */
    override fun document(): String = "mutation CreateFavoriteList(\$description: String!) { favoriteListAddV2(description: \$description) { status errorMessage result { __typename ...FavoriteListFragment } } }  fragment FavoriteListFragment on FavoriteListV2 { id description totalSize imageUrl }"

    override fun id(): String = "861b398dfadf7c833e8553c0dee6befbae5465895385553421f1a8dc19ad5b12"

    override fun name(): String = "CreateFavoriteList"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("description")
        // Written as a plain string because the document declares $description as String!, which
        // cannot be null.
        StringAdapter.toJson(writer, customScalarAdapters, description)
    }
}
