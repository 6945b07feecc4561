/*
 * Converts the result of the gift link create mutation: a required status enum, an optional result
 * object read by ShareableLinkAdapter and an optional error message. The status travels in JSON as
 * a raw string. It is mapped to a MutationResultStatus entry on reading and written back from that
 * entry's rawValue, so an unrecognized string is written back as UNKNOWN__'s rawValue, not as the
 * original text.
 */
package app.graphql.adapters

import app.graphql3.CreateGartaTecGiftLinkMutation
import app.model4.MutationResultStatus
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object PurchaseStatusAdapter : Adapter<CreateGartaTecGiftLinkMutation.GartaTecGiftLinkCreate> {
    val RESPONSE_NAMES = listOf(
        "status",
        "result",
        "errorMessage"
    )

    override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
    ): CreateGartaTecGiftLinkMutation.GartaTecGiftLinkCreate {
        var __status: MutationResultStatus? = null
        var result: CreateGartaTecGiftLinkMutation.Result? = null
        var errorMessage: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    // nextString()!! rejects a null status. An unrecognized string is not an
                    // error: any string that matches no entry's rawValue becomes UNKNOWN__.
                    val rawValue = reader.nextString()!!
                    __status = MutationResultStatus.values()
                            .find { it.rawValue == rawValue } ?: MutationResultStatus.UNKNOWN__
                }
                1 -> result = ShareableLinkAdapter.obj().nullable().fromJson(
                        reader,
                        customScalarAdapters
                )
                2 -> errorMessage = NullableStringAdapter.fromJson(
                        reader,
                        customScalarAdapters
                )
                else -> break@loop
            }
        }

        // Only status is forced, so if the object lacks it the !! throws even when result or
        // errorMessage were present.
        return CreateGartaTecGiftLinkMutation.GartaTecGiftLinkCreate(
                status = __status!!,
                result = result,
                errorMessage = errorMessage
        )
    }

    override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: CreateGartaTecGiftLinkMutation.GartaTecGiftLinkCreate
    ) {
        writer.name("status").value(value.status.rawValue)
        writer.name("result")
        ShareableLinkAdapter.obj().nullable().toJson(
                writer,
                customScalarAdapters,
                value.result
        )

        writer.name("errorMessage")
        NullableStringAdapter.toJson(
                writer,
                customScalarAdapters,
                value.errorMessage
        )
    }
}
