/*
 * Sends the favoriteListDeleteV2 GraphQL mutation for one list id and describes its result.
 * serializeVariables puts the id into the request JSON under the name that document() declares.
 * FavoriteListDeleteAdapter then turns the response into Data, which holds a required status and
 * an optional error message.
 */
package app.graphql3

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.adapters.FavoriteListDeleteAdapter
import app.model4.MutationResultStatus

data class DeleteFavoriteListMutation(
    val id: String
) : Mutation<DeleteFavoriteListMutation.Data> {

    // Response adapter for the operation's data
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    /**
     * obj(false) wraps the generated field adapter as an object adapter for Data, with buffering
     * turned off.
     */
    override fun adapter(): Adapter<Data> = FavoriteListDeleteAdapter.obj(false)

    // GraphQL document of the operation
    override fun document(): String = "mutation DeleteFavoriteList(\$id: String!) { favoriteListDeleteV2(id: \$id) { errorMessage status } }"

    // Writes the operation's variables
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // The name must match the $id placeholder in document(), or the server sees an unbound
        // variable; for id "42" the request carries "id":"42".
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, id)
    }

    override fun id(): String = "7196cbf36b8823b7f43e3da6a402534a7ef5e5f49442c6ee0cdd87e1fc4868ce"

    override fun name(): String = "DeleteFavoriteList"

    data class Data(
        val favoriteListDeleteV2: FavoriteListDeleteV2
    ) : Mutation.Data

    /**
     * status is never null, while errorMessage can be absent, so callers should branch on status
     * before reading the message.
     */
    data class FavoriteListDeleteV2(
        val errorMessage: String?,
        val status: MutationResultStatus
    )
}
