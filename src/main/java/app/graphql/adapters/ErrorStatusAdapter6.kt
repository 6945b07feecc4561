/*
 * Maps the payload of the card update mutation to PaymentsUpdateCard, with an optional errorCode
 * of type UpdateCardResultCode and a required status. errorCode goes through
 * PermissionLevelAdapter wrapped in nullable(). status is read as a raw string and converted by
 * MutationResultStatus.safeValueOf, and toJson writes its rawValue back.
 */
package app.graphql.adapters

import app.adapters.PermissionLevelAdapter
import app.graphql3.PaymentsUpdateCardMutation.PaymentsUpdateCard
import app.model4.MutationResultStatus
import app.model4.UpdateCardResultCode
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable

object ErrorStatusAdapter6 : Adapter<PaymentsUpdateCard> {
    val RESPONSE_NAMES = listOf("errorCode", "status")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): PaymentsUpdateCard {
        var errorCode: UpdateCardResultCode? = null
        var status: MutationResultStatus? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> errorCode = PermissionLevelAdapter.nullable().fromJson(reader, customScalarAdapters)
                // A JSON null status makes nextString return null, so the !! throws here rather
                // than when PaymentsUpdateCard is built.
                1 -> status = MutationResultStatus.safeValueOf(reader.nextString()!!)
                else -> break
            }
        }
        // errorCode may stay null, whether the key is absent or holds JSON null; status must have
        // been read.
        return PaymentsUpdateCard(
            errorCode = errorCode,
            status = status!!,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PaymentsUpdateCard,
    ) {
        writer.name("errorCode")
        PermissionLevelAdapter.nullable().toJson(writer, customScalarAdapters, value.errorCode)
        writer.name("status")
        // The enum is written as a plain string through rawValue, which mirrors the nextString
        // read in fromJson.
        writer.value(value.status.rawValue)
    }
}
