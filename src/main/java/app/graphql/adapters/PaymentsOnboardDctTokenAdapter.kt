/*
 * Reads and writes one JSON key, paymentsOnboardDCTToken, delegating the nested object under it to
 * CardOnboardingAdapter in both fromJson and toJson.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.EnrollDebitCardMutation
import com.apollographql.apollo3.api.obj

/**
 * Wraps the required paymentsOnboardDCTToken object from the debit card enrollment mutation,
 * parsed by CardOnboardingAdapter.
 */
object PaymentsOnboardDctTokenAdapter : Adapter<EnrollDebitCardMutation.EnrollDebitCardData> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EnrollDebitCardMutation.EnrollDebitCardData {
        var _paymentsOnboardDCTToken: EnrollDebitCardMutation.PaymentsOnboardDCTToken? = null

        // The loop stops at the first selectName result that is not 0; the obj wrapper opens and
        // closes the nested object read under index 0.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                0 -> _paymentsOnboardDCTToken = CardOnboardingAdapter.obj(false).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // The token is required: without the key the variable stays null and the !! throws a
        // NullPointerException before any data is returned.
        return EnrollDebitCardMutation.EnrollDebitCardData(
            paymentsOnboardDCTToken = _paymentsOnboardDCTToken!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EnrollDebitCardMutation.EnrollDebitCardData) {
        writer.name("paymentsOnboardDCTToken")
        CardOnboardingAdapter.obj(false).toJson(writer, customScalarAdapters, value.paymentsOnboardDCTToken)
    }

    /**
     * Must match the name written in toJson, since fromJson finds the field only through this
     * list.
     */
    val RESPONSE_KEYS = listOf("paymentsOnboardDCTToken")
}
