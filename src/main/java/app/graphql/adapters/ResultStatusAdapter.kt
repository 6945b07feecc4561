package app.graphql.adapters

import app.adapters.BusinessActivityTypeAdapter
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter
import app.graphql.runtime.Adapter
import app.graphql.runtime.Adapters.nullable
import app.graphql.runtime.Adapters.nullableStringAdapter
import app.graphql.runtime.Adapters.obj
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.ReaderUtils
import app.graphql3.GartaTecRequestTransferMutation
import app.model4.MutationResultStatus
import app.model4.StampShareErrorReason

object ResultStatusAdapter : Adapter<GartaTecRequestTransferMutation.GartaTecRequestTransfer> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GartaTecRequestTransferMutation.GartaTecRequestTransfer {
        var status: MutationResultStatus? = null
        var errorMessage: String? = null
        var errorReason: StampShareErrorReason? = null
        var result: GartaTecRequestTransferMutation.TransferResult? = null

        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> {
                    // status must be a non-null string, and an unrecognized one maps to UNKNOWN__.
                    val rawValue = ReaderUtils.readNonNullString(reader, customScalarAdapters)
                    status = MutationResultStatus.values().firstOrNull { it.rawValue == rawValue } ?: MutationResultStatus.UNKNOWN__
                }
                1 -> errorMessage = nullableStringAdapter.fromJson(reader, customScalarAdapters)
                // errorReason is decoded by BusinessActivityTypeAdapter and wrapped in nullable,
                // so null is allowed.
                2 -> errorReason = nullable(BusinessActivityTypeAdapter).fromJson(reader, customScalarAdapters)
                // result stays null when the transfer returns no balance change.
                3 -> result = nullable(obj(BalanceChangeAdapter, false)).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Only status is required, and errorMessage, errorReason and result may be null.
        return GartaTecRequestTransferMutation.GartaTecRequestTransfer(
                status = status!!,
                errorMessage = errorMessage,
                errorReason = errorReason,
                result = result
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GartaTecRequestTransferMutation.GartaTecRequestTransfer) {
        writer.name("status")
        writer.value(value.status.rawValue)
        writer.name("errorMessage")
        nullableStringAdapter.toJson(writer, customScalarAdapters, value.errorMessage)
        writer.name("errorReason")
        // Uses the same adapter as fromJson so a written errorReason reads back the same.
        nullable(BusinessActivityTypeAdapter).toJson(writer, customScalarAdapters, value.errorReason)
        writer.name("result")
        nullable(obj(BalanceChangeAdapter, false)).toJson(writer, customScalarAdapters, value.result)
    }

    val responseNames = listOf(
            "status",
            "errorMessage",
            "errorReason",
            "result")
}
