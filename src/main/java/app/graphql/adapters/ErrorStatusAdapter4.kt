/*
 * Converts the result of the card update mutation, an optional error message plus a required
 * status, between JSON and PaymentsUpdateCard. Reading turns the raw status string into a
 * MutationResultStatus through safeValueOf. Writing hands the enum to MutationResultStatusAdapter.
 * toJson emits bare name/value pairs and relies on the caller for the object braces.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.UpdateSelectedDebitCardMutation.PaymentsUpdateCard
import app.model4.MutationResultStatus
import com.apollographql.apollo3.api.NullableStringAdapter

object ErrorStatusAdapter4 : Adapter<PaymentsUpdateCard> {
    val fieldNames = listOf("errorMessage", "status")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaymentsUpdateCard {
        var errorMessage: String? = null
        var status: MutationResultStatus? = null
        loop@ while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> errorMessage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // The raw string goes through safeValueOf, and the !! throws if nextString yields
                // null.
                1 -> status = MutationResultStatus.safeValueOf(reader.nextString()!!)
                else -> break@loop
            }
        }
        // errorMessage may stay null, but a response with no status key throws at status!!.
        return PaymentsUpdateCard(
            errorMessage = errorMessage,
            status = status!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaymentsUpdateCard) {
        writer.name("errorMessage")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.errorMessage)
        writer.name("status")
        MutationResultStatusAdapter.toJson(writer, customScalarAdapters, value.status)
    }
}
