/*
 * Describes the PushNotificationsTokenUpdate GraphQL mutation, which sends a push token update and
 * gets back a status and an optional error message. The caller builds it from a
 * PushNotificationsTokenUpdateInput. serializeVariables writes that input as the only variable,
 * and the adapter decodes the reply into Data. Because it is a data class, two instances with
 * equal input are equal.
 */
package app.graphql3

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import app.adapters.PushRegistrationAdapter
import app.graphql.adapters.PushTokenUpdateAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql.runtime.ObjectAdapter
import app.model4.MutationResultStatus
import app.model4.PushNotificationsTokenUpdateInput
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.obj

data class PushNotificationsTokenUpdateMutation(
  val tokenUpdateParameters: PushNotificationsTokenUpdateInput
) : ObjectAdapter<PushNotificationsTokenUpdateMutation.Data> {
    override fun adapter(): Adapter<Data> = PushTokenUpdateAdapter.obj(false)
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    override fun document(): String = "mutation PushNotificationsTokenUpdate(\$tokenUpdateParameters: PushNotificationsTokenUpdateInput!) { pushNotificationsTokenUpdate(tokenUpdateParameters: \$tokenUpdateParameters) { status errorMessage } }"
    /**
     * Writes the name before the value, as JsonWriter expects. The name must match the
     * $tokenUpdateParameters variable declared in the document.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("tokenUpdateParameters")
        PushRegistrationAdapter.obj(false).toJson(writer, customScalarAdapters, tokenUpdateParameters)
    }
    override fun id(): String = "19841ab42af1b31532447c784ab2c4302cdc48b8fbf3feb91c4ded1d302a2b2e"
    override fun name(): String = "PushNotificationsTokenUpdate"

    data class Data(
        val pushNotificationsTokenUpdate: PushNotificationsTokenUpdate
    ) : Mutation.Data

    /**
     * errorMessage is nullable, so a reply may carry a status alone.
     */
    data class PushNotificationsTokenUpdate(
        val status: MutationResultStatus,
        val errorMessage: String?
    )
}
