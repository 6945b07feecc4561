/*
 * Reads and writes LoyaltyProgramTermsAndConditionsUrlQuery.Links, which holds one optional
 * string, termsAndConditions.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.LoyaltyProgramTermsAndConditionsUrlQuery

object TermsAndConditionsAdapter : Adapter<LoyaltyProgramTermsAndConditionsUrlQuery.Links> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoyaltyProgramTermsAndConditionsUrlQuery.Links {
        var termsAndConditions: String? = null

        while (true) {
            when (reader.selectName(responseNames)) {
                // NullableStringAdapter accepts JSON null and no !! follows, so both a null value
                // and an absent field leave termsAndConditions null rather than throwing.
                0 -> termsAndConditions = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return LoyaltyProgramTermsAndConditionsUrlQuery.Links(
                termsAndConditions = termsAndConditions
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoyaltyProgramTermsAndConditionsUrlQuery.Links) {
        writer.name("termsAndConditions")
        // The name is always written and a null value goes out as JSON null, so a field that was
        // absent on reading comes back out as an explicit null.
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.termsAndConditions)
    }

    val responseNames = listOf(
            "termsAndConditions")
}
