package app.graphql.adapters

import app.adapters.PermissionLevelAdapter
import app.graphql.json.JsonReader2
import app.graphql.json.JsonWriter
import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.ReaderUtils
import app.graphql3.DeleteDebitCardMutation.PaymentsUpdateCard
import app.model4.MutationResultStatus
import app.model4.UpdateCardResultCode

/**
 * Maps a card update mutation result; errorCode may be null, status is required.
 */
object ErrorCodeStatusAdapter: Adapter3<PaymentsUpdateCard> {

    val RESPONSE_NAMES = listOf<String>("errorCode", "status")

    override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): PaymentsUpdateCard {
        var errorCode: UpdateCardResultCode? = null
        var status: MutationResultStatus? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // errorCode is read through PermissionLevelAdapter, and a JSON null gives a null
                // code.
                0 -> errorCode = Adapters.nullable(PermissionLevelAdapter).fromJson(reader, customScalarAdapters)

                // A status string with no matching rawValue falls back to
                // MutationResultStatus.UNKNOWN__.
                1 -> status = ReaderUtils.readNonNull(reader, "reader", customScalarAdapters, "customScalarAdapters").let { rawValue -> MutationResultStatus.values().find { it.rawValue == rawValue } ?: MutationResultStatus.UNKNOWN__ }

                else -> break
            }
        }
        // status!! throws when the status field is missing.
        return PaymentsUpdateCard(
                errorCode = errorCode,
                status = status!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaymentsUpdateCard) {
        writer.name("errorCode")
        Adapters.nullable(PermissionLevelAdapter).toJson(writer, customScalarAdapters, value.errorCode)

        writer.name("status")
        writer.value(value.status.rawValue)
    }
}
