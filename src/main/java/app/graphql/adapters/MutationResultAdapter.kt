/*
 * Converts the result of the memberships-or-subscriptions update mutation. fromJson gathers a
 * fragment-backed result object, a status, an optional error message and optional validation
 * errors, and requires only the status. toJson writes all four keys back in list order. The status
 * is held as the MutationResultStatus enum but travels in JSON as its raw string.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.UpdateMembershipsOrSubscriptionsMutation
import app.model4.MutationResultStatus

object MutationResultAdapter : Adapter<UpdateMembershipsOrSubscriptionsMutation.AhMemberUpdate> {
    val RESPONSE_NAMES = listOf("result", "status", "errorMessage", "validationErrors")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateMembershipsOrSubscriptionsMutation.AhMemberUpdate {
        var result: UpdateMembershipsOrSubscriptionsMutation.Result? = null
        var status: MutationResultStatus? = null
        var errorMessage: String? = null
        var validationErrors: List<UpdateMembershipsOrSubscriptionsMutation.ValidationError?>? = null

        loop@while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the nested object before FragmentTypenameAdapter reads it, and
                // nullable() turns a JSON null into a null result.
                0 -> result = FragmentTypenameAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                // The raw string is matched against each enum constant's rawValue; a string
                // matching no constant becomes UNKNOWN__ instead of throwing.
                1 -> status = StringAdapter.fromJson(reader, customScalarAdapters).let { rawValue -> MutationResultStatus.values().firstOrNull { rawValue == it.rawValue } ?: MutationResultStatus.UNKNOWN__ }
                2 -> errorMessage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // Both the list and each entry may be null. The entry type is List<ValidationError?>, so
                // one null error does not drop the others.
                3 -> validationErrors = PathErrorAdapter2.obj(false).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // status is the only required field; the !! fails only when the key was absent, since a
        // JSON null is already rejected by StringAdapter.
        return UpdateMembershipsOrSubscriptionsMutation.AhMemberUpdate(
                result = result,
                status = status!!,
                errorMessage = errorMessage,
                validationErrors = validationErrors
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateMembershipsOrSubscriptionsMutation.AhMemberUpdate) {
        writer.name("result")
        FragmentTypenameAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.result)
        writer.name("status")
        // Writes the enum's rawValue directly, the inverse of the lookup in fromJson.
        writer.value(value.status.rawValue)
        writer.name("errorMessage")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.errorMessage)
        writer.name("validationErrors")
        PathErrorAdapter2.obj(false).nullable().list().nullable().toJson(writer, customScalarAdapters, value.validationErrors)
    }
}
