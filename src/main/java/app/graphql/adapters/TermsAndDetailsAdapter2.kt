/*
 * Maps the Links object of the loyalty program query, with two optional strings for the terms and
 * conditions and for the details.
 */
package app.graphql.adapters

import app.graphql3.LoyaltyProgramQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TermsAndDetailsAdapter2 : Adapter<LoyaltyProgramQuery.Links> {
    private val RESPONSE_NAMES = listOf("termsAndConditions", "details")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoyaltyProgramQuery.Links {
        var termsAndConditions: String? = null
        var details: String? = null

        // Index 0 is termsAndConditions and 1 is details; both are nullable, so either key may be
        // absent, and any other selectName result ends the loop.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> termsAndConditions = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> details = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // For example, {"details":"d"} returns Links(termsAndConditions = null, details = "d")
        // without throwing.
        return LoyaltyProgramQuery.Links(
            termsAndConditions = termsAndConditions,
            details = details
        )
    }

    /**
     * Both keys are always written in the same order, each as JSON null when its value is null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoyaltyProgramQuery.Links) {
        writer.name("termsAndConditions")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.termsAndConditions)
        writer.name("details")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.details)
    }
}
