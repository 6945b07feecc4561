package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader2
import app.graphql.runtime.JsonWriter
import app.graphql.runtime.ReaderUtils
import app.graphql3.MessageCenterMarkMessageMutation.MessageCenterMarkMessage
import app.model4.MutationResultStatus

/**
 * Decodes a mutation result with an optional error message and a required status.
 */
object StatusResultAdapter3 : Adapter3<MessageCenterMarkMessage> {
    private val RESPONSE_NAMES = listOf("errorMessage", "status")

    override fun fromJson(
        reader: JsonReader2,
        customScalarAdapters: CustomScalarAdapters,
    ): MessageCenterMarkMessage {
        var errorMessage: String? = null
        var status: MutationResultStatus? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> errorMessage = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
                // The status string is read with readNotNull and mapped through safeValueOf;
                // writing goes through MutationResultStatusAdapter instead.
                1 -> status = MutationResultStatus.safeValueOf(ReaderUtils.readNotNull(reader, customScalarAdapters))
                else -> break@loop
            }
        }
        // errorMessage may stay null; an absent "status" throws from the non-null assertion.
        return MessageCenterMarkMessage(
            errorMessage = errorMessage,
            status = status!!,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: MessageCenterMarkMessage,
    ) {
        writer.name("errorMessage")
        Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.errorMessage)
        writer.name("status")
        MutationResultStatusAdapter.toJson(writer, customScalarAdapters, value.status)
    }
}
