/*
 * Converts GartaTecRequestTransferMutation.GartaTecRequestTransfer between JSON and Kotlin. It
 * carries a required status enum plus an optional error message, an optional error reason and an
 * optional result object. fromJson reads the fields in any order and requires only status. toJson
 * writes all four names and emits JSON null for optional values that are absent.
 */
package app.graphql.adapters

import app.adapters.BusinessActivityTypeAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.GartaTecRequestTransferMutation
import app.model4.MutationResultStatus
import app.model4.StampShareErrorReason

object ResultStatusAdapter : Adapter<GartaTecRequestTransferMutation.GartaTecRequestTransfer> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GartaTecRequestTransferMutation.GartaTecRequestTransfer {
        var status: MutationResultStatus? = null
        var errorMessage: String? = null
        var errorReason: StampShareErrorReason? = null
        var result: GartaTecRequestTransferMutation.Result? = null

        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> {
                    // Status arrives as a raw string. A JSON null throws at nextString()!!, and a
                    // string that no MutationResultStatus constant carries becomes UNKNOWN__.
                    val rawValue = reader.nextString()!!
                    status = MutationResultStatus.values().firstOrNull { it.rawValue == rawValue } ?: MutationResultStatus.UNKNOWN__
                }
                1 -> errorMessage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // nullable() turns a JSON null into a null errorReason instead of passing it on to
                // BusinessActivityTypeAdapter.
                2 -> errorReason = BusinessActivityTypeAdapter.nullable().fromJson(reader, customScalarAdapters)
                // Result is a nested object read by BalanceChangeAdapter2; obj(false) handles its
                // braces and nullable() lets it be null.
                3 -> result = BalanceChangeAdapter2.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Only status is forced with !!, so a response without it throws NullPointerException,
        // while the other three fields may stay null.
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
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.errorMessage)
        writer.name("errorReason")
        BusinessActivityTypeAdapter.nullable().toJson(writer, customScalarAdapters, value.errorReason)
        writer.name("result")
        BalanceChangeAdapter2.obj(false).nullable().toJson(writer, customScalarAdapters, value.result)
    }

    val responseNames = listOf(
            "status",
            "errorMessage",
            "errorReason",
            "result")
}
