/*
 * Reads and writes the content of the loyalty program terms and conditions URL query, which holds
 * only an optional "links" object. The nested object goes through TermsAndConditionsAdapter
 * wrapped in obj() and then nullable(). Both a JSON null and an absent key give links = null, and
 * writing null emits a JSON null.
 */
package app.graphql.adapters

import app.graphql3.LoyaltyProgramTermsAndConditionsUrlQuery.Links as LoyaltyLinks
import app.graphql3.LoyaltyProgramTermsAndConditionsUrlQuery.Content as LoyaltyProgramContent
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object LinksAdapter2 : Adapter<LoyaltyProgramContent> {
    val RESPONSE_NAMES = listOf("links")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): LoyaltyProgramContent {
        var links: LoyaltyLinks? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // nullable() wraps the obj() adapter, so a null value is caught before any object
                // is opened.
                0 -> links = TermsAndConditionsAdapter
                    .obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // There is no !! here, so a missing "links" key never throws.
        return LoyaltyProgramContent(
            links = links,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LoyaltyProgramContent,
    ) {
        writer.name("links")
        TermsAndConditionsAdapter
            .obj().nullable().toJson(writer, customScalarAdapters, value.links)
    }
}
