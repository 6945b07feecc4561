/*
 * Converts the delete-mutation payload, an optional errorMessage string and a required
 * MutationResultStatus. fromJson accepts the two keys in any order and stops when selectName finds
 * no further match. toJson writes errorMessage and then status.
 */
package consent

import app.consent.CommunicationConsentDeleteMutation.CommunicationConsentDelete as CommunicationConsentDeletePayload
import app.graphql.enums.EnumValueWriter.writeValue
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.model4.MutationResultStatus
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter

object ConsentDeleteFailureAdapter: Adapter<CommunicationConsentDeletePayload> {
    @JvmField
    val fieldNames = listOf("errorMessage", "status")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CommunicationConsentDeletePayload {
        var errorMessage: String? = null
        var status: MutationResultStatus? = null

        while (true) {
            // Branch numbers match positions in fieldNames: 0 is errorMessage, 1 is status.
            when (reader.selectName(fieldNames)) {
                0 -> errorMessage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // Status strings with no match fall back to UNKNOWN__ instead of failing, while a
                // null string throws at the !!.
                1 -> status = reader.nextString()!!.let { rawValue ->
                    MutationResultStatus.values().firstOrNull { it.rawValue == rawValue } ?: MutationResultStatus.UNKNOWN__
                }
                else -> break
            }
        }
        // Without a status key the !! throws, while a missing errorMessage simply stays null.
        return CommunicationConsentDeletePayload(
          errorMessage = errorMessage,
          status = status!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CommunicationConsentDeletePayload
    ) {
        writer.name("errorMessage")
        // NullableStringAdapter writes a JSON null when errorMessage is null, so the key is always
        // present.
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.errorMessage)
        writer.name("status")
        writeValue(value.status, "value", writer)
    }
}
