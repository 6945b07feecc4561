package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.ReaderUtils
import app.graphql3.UpdateMemberMutation
import app.model4.MutationResultStatus
import json.JsonReader2
import json.JsonWriter

/**
 * Decodes a member update result made of an optional result, a required status and optional
 * validation errors.
 */
object ResultStatusAdapter2 : Adapter3<UpdateMemberMutation.AhMemberUpdate> {
    override fun fromJson(
        reader: JsonReader2,
        customScalarAdapters: CustomScalarAdapters,
    ): UpdateMemberMutation.AhMemberUpdate {
        var result: UpdateMemberMutation.Result2? = null
        var status: app.model4.MutationResultStatus? = null
        var validationErrors: List<PathError>? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Result is nullable, so an explicit null or an absent key both leave it null.
                0 -> result = Adapters.nullable(Adapters.objectAdapter(TypedResultAdapter, true))
                    .fromJson(reader, customScalarAdapters)
                1 -> {
                    // An unmatched raw status string maps to UNKNOWN__ and does not throw, so new
                    // server values still parse.
                    status =
                        ReaderUtils.readRawValue(reader, "reader", customScalarAdapters, "customScalarAdapters")
                            .let { rawValue ->
                                MutationResultStatus.values()
                                    .find { it.rawValue == rawValue }
                            }
                            ?: MutationResultStatus.UNKNOWN__
                }
                2 -> validationErrors = Adapters.nullable(
                    Adapters.list(
                        Adapters.objectAdapter(
                            PathErrorAdapter,
                            false
                        )
                    )
                ).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return UpdateMemberMutation.AhMemberUpdate(
            result = result,
            status = status!!,
            validationErrors = validationErrors
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateMemberMutation.AhMemberUpdate) {
        writer.name("result")
        Adapters.nullable(Adapters.objectAdapter(TypedResultAdapter, true)).toJson(writer, customScalarAdapters, value.result)

        writer.name("status")
        // Writes rawValue, the same string that the reader matches on.
        writer.value(value.status.rawValue)

        writer.name("validationErrors")
        Adapters.nullable(Adapters.list(Adapters.objectAdapter(PathErrorAdapter, false)))
            .toJson(writer, customScalarAdapters, value.validationErrors)
    }

    private val RESPONSE_NAMES = listOf("result", "status", "validationErrors")
}
