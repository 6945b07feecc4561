/*
 * Converts UpdateMemberMutation's AhMemberUpdate to and from JSON. It holds an optional result
 * object, a required status enum and an optional list of validation errors. The status is decoded
 * inline against MutationResultStatus raw values instead of through an enum adapter.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.UpdateMemberMutation
import app.model4.MutationResultStatus
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ResultStatusAdapter2 : Adapter<UpdateMemberMutation.AhMemberUpdate> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): UpdateMemberMutation.AhMemberUpdate {
        var result: UpdateMemberMutation.Result? = null
        var status: app.model4.MutationResultStatus? = null
        var validationErrors: List<UpdateMemberMutation.ValidationError>? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the result object before TypedResultAdapter reads it, and
                // nullable() passes a JSON null through as null.
                0 -> result = TypedResultAdapter.obj(true).nullable()
                    .fromJson(reader, customScalarAdapters)
                1 -> {
                    // The raw string is matched against each entry's rawValue in turn. A string
                    // with no match becomes UNKNOWN__, and a JSON null throws at the !!.
                    status =
                        reader.nextString()!!
                            .let { rawValue ->
                                MutationResultStatus.values()
                                    .find { it.rawValue == rawValue }
                            }
                            ?: MutationResultStatus.UNKNOWN__
                }
                // Reads an array of objects, each one through PathErrorAdapter, and a null array
                // gives null rather than an empty list.
                2 -> validationErrors = PathErrorAdapter.obj(false).list().nullable().fromJson(reader, customScalarAdapters)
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
        TypedResultAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.result)

        writer.name("status")
        // Writes the enum's rawValue, so an unmatched string read earlier comes back out as
        // UNKNOWN__'s rawValue, not as the original text.
        writer.value(value.status.rawValue)

        writer.name("validationErrors")
        PathErrorAdapter.obj(false).list().nullable()
            .toJson(writer, customScalarAdapters, value.validationErrors)
    }

    private val RESPONSE_NAMES = listOf("result", "status", "validationErrors")
}
