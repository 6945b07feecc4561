/*
 * Decodes the outcome of marking a message-center message: an optional error message and a
 * required status. Reading parses the status string directly with
 * MutationResultStatus.safeValueOf, while writing delegates the status to
 * MutationResultStatusAdapter. The two directions therefore use different code for the same field.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.MessageCenterMarkMessageMutation.MessageCenterMarkMessage
import app.model4.MutationResultStatus
import com.apollographql.apollo3.api.StringAdapter

object StatusResultAdapter3 : Adapter<MessageCenterMarkMessage> {
    private val RESPONSE_NAMES = listOf("errorMessage", "status")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): MessageCenterMarkMessage {
        var errorMessage: String? = null
        var status: MutationResultStatus? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> errorMessage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // The value is read as a raw string and passed to
                // MutationResultStatus.safeValueOf. If nextString returns null, the assertion
                // throws before that lookup.
                1 -> status = MutationResultStatus.safeValueOf(reader.nextString()!!)
                else -> break@loop
            }
        }
        // errorMessage may remain null, but a response without "status" fails the assertion.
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
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.errorMessage)
        writer.name("status")
        MutationResultStatusAdapter.toJson(writer, customScalarAdapters, value.status)
    }
}
