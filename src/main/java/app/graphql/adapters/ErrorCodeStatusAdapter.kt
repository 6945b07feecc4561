/*
 * Reads and writes PaymentsUpdateCard, the delete-debit-card mutation result, as a JSON object
 * with a nullable errorCode (decoded by PermissionLevelAdapter) and a required status enum.
 * fromJson loops over the keys it knows, and toJson writes the same keys in the same order inside
 * an object its caller opens.
 */
package app.graphql.adapters

import app.adapters.PermissionLevelAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.DeleteDebitCardMutation.PaymentsUpdateCard
import app.model4.MutationResultStatus
import app.model4.UpdateCardResultCode
import com.apollographql.apollo3.api.nullable

object ErrorCodeStatusAdapter: Adapter<PaymentsUpdateCard> {

    val RESPONSE_NAMES = listOf<String>("errorCode", "status")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaymentsUpdateCard {
        var errorCode: UpdateCardResultCode? = null
        var status: MutationResultStatus? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> errorCode = PermissionLevelAdapter.nullable().fromJson(reader, customScalarAdapters)

                // A raw value that no MutationResultStatus entry carries becomes UNKNOWN__ instead
                // of failing, but a JSON null here throws at the !!.
                1 -> status = reader.nextString()!!.let { rawValue -> MutationResultStatus.values().find { it.rawValue == rawValue } ?: MutationResultStatus.UNKNOWN__ }

                else -> break
            }
        }
        // status!! throws when the response had no status key, while errorCode may stay null.
        return PaymentsUpdateCard(
                errorCode = errorCode,
                status = status!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaymentsUpdateCard) {
        writer.name("errorCode")
        PermissionLevelAdapter.nullable().toJson(writer, customScalarAdapters, value.errorCode)

        writer.name("status")
        writer.value(value.status.rawValue)
    }
}
