/*
 * Maps the member object of the consent content query, whose only field is a required nested
 * consents object handled by ItemsAdapter2.
 */
package app.graphql.adapters

import app.graphql3.GetConsentContentQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object ConsentsAdapter : Adapter<GetConsentContentQuery.Member> {
    private val RESPONSE_NAMES = listOf("consents")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetConsentContentQuery.Member {
        var consents: GetConsentContentQuery.Consents? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(false) wraps ItemsAdapter2 so that the nested JSON object is entered before
                // its fields are read and left afterwards.
                0 -> consents = ItemsAdapter2.obj(false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // An absent consents key makes consents!! throw NullPointerException.
        return GetConsentContentQuery.Member(
            consents = consents!!
        )
    }

    /**
     * The same obj wrapper is used on write, so serialization mirrors parsing.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetConsentContentQuery.Member) {
        writer.name("consents")
        ItemsAdapter2.obj(false).toJson(writer, customScalarAdapters, value.consents)
    }
}
