/*
 * Converts the PaymentsUpdateCard result of UpdateDebitCardAliasMutation between JSON and its
 * model: an optional error message and a required MutationResultStatus. The enum is read and
 * written through its rawValue string rather than through a library adapter.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.UpdateDebitCardAliasMutation
import app.model4.MutationResultStatus

object ErrorMessageStatusAdapter : Adapter<UpdateDebitCardAliasMutation.PaymentsUpdateCard> {
    private val RESPONSE_NAMES: List<String> = listOf("errorMessage", "status")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateDebitCardAliasMutation.PaymentsUpdateCard {
        var errorMessage: String? = null
        var status: MutationResultStatus? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> errorMessage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> {
                    // nextString()!! demands a string value, so a JSON null for status throws here
                    // instead of reaching the fallback below.
                    val rawValue = reader.nextString()!!
                    // A raw value that matches no entry maps to UNKNOWN__, so a status string this
                    // enum does not list still decodes instead of failing.
                    status = MutationResultStatus.values().find { it.rawValue == rawValue } ?: MutationResultStatus.UNKNOWN__
                }
                else -> break
            }
        }
        

        // status!! throws only when the key is missing; errorMessage may stay null.
        return UpdateDebitCardAliasMutation.PaymentsUpdateCard(
            errorMessage = errorMessage,
            status = status!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateDebitCardAliasMutation.PaymentsUpdateCard) {
        writer.name("errorMessage")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.errorMessage)
        writer.name("status")
        // The original text of an unrecognised status is not kept, so a value decoded as UNKNOWN__
        // is written back with UNKNOWN__'s own rawValue.
        writer.value(value.status.rawValue)
    }
}
