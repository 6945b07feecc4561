/*
 * Converts the add-mutation payload, made of an optional errorMessage and a required
 * MutationResultStatus. Reading accepts the keys in any order until selectName reports no further
 * match. Writing always emits both keys, errorMessage first.
 */
package consent

import app.consent.CommunicationConsentAddMutation.CommunicationConsentAdd as CommunicationConsentAddPayload
import app.graphql.enums.EnumValueWriter.writeValue
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.model4.MutationResultStatus
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter

object ConsentAddFailureAdapter: Adapter<CommunicationConsentAddPayload> {
    @JvmField
    val fieldNames = listOf("errorMessage", "status")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CommunicationConsentAddPayload {
        var errorMessage: String? = null
        var status: MutationResultStatus? = null

        // Index 0 and 1 follow the order of fieldNames, so reordering that list changes which
        // branch handles each key.
        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> errorMessage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // A status string that matches no constant's rawValue becomes UNKNOWN__ rather
                // than an error. A JSON null here makes the !! throw.
                1 -> status = reader.nextString()!!.let { rawValue ->
                    MutationResultStatus.values().firstOrNull { it.rawValue == rawValue } ?: MutationResultStatus.UNKNOWN__
                }
                else -> break
            }
        }
        // errorMessage stays null when it is absent or null, but a missing status key makes
        // status!! throw.
        return CommunicationConsentAddPayload(
          errorMessage = errorMessage,
          status = status!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CommunicationConsentAddPayload
    ) {
        writer.name("errorMessage")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.errorMessage)
        writer.name("status")
        writeValue(value.status, "value", writer)
    }
}
