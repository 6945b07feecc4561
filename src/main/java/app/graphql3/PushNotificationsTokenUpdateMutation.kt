package app.graphql3

import app.adapters.PushRegistrationAdapter
import app.graphql.adapters.PushTokenUpdateAdapter
import app.graphql.json.JsonWriter
import app.graphql.runtime.Adapter2
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.ObjectAdapter
import app.graphql.runtime.Operation.OperationData
import app.model4.MutationResultStatus
import app.model4.PushNotificationsTokenUpdateInput

/**
 * Wraps one PushNotificationsTokenUpdateInput as the only variable of the mutation; being a data
 * class, two instances with equal input compare equal.
 */
data class PushNotificationsTokenUpdateMutation(
  val tokenUpdateParameters: PushNotificationsTokenUpdateInput
) : ObjectAdapter<PushNotificationsTokenUpdateMutation.Data> {
    override fun adapter(): Adapter2 = Adapters.obj(PushTokenUpdateAdapter, false)
    /**
     * The variable is declared non-null (the trailing "!"), so tokenUpdateParameters must always
     * be sent; the response selects only status and errorMessage.
     */
    override fun document(): String = "mutation PushNotificationsTokenUpdate(\$tokenUpdateParameters: PushNotificationsTokenUpdateInput!) { pushNotificationsTokenUpdate(tokenUpdateParameters: \$tokenUpdateParameters) { status errorMessage } }"
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("tokenUpdateParameters")
        // The variable is written through PushRegistrationAdapter, while the response is read
        // through PushTokenUpdateAdapter.
        Adapters.obj(PushRegistrationAdapter, false).toJson(writer, customScalarAdapters, tokenUpdateParameters)
    }
    /**
     * Fixed identifier sent alongside the document; it must change whenever document() changes.
     */
    override fun id(): String = "19841ab42af1b31532447c784ab2c4302cdc48b8fbf3feb91c4ded1d302a2b2e"
    override fun name(): String = "PushNotificationsTokenUpdate"

    data class Data(
        val pushNotificationsTokenUpdate: PushNotificationsTokenUpdate
    ) : OperationData

    data class PushNotificationsTokenUpdate(
        val status: MutationResultStatus,
        val errorMessage: String?
    )
}
