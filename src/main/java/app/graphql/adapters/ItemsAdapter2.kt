/*
 * Reads and writes GetConsentContentQuery.Consents, whose only field is an optional list of
 * optional consent items handled by AgreementAdapter.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.GetConsentContentQuery

object ItemsAdapter2 : Adapter<GetConsentContentQuery.Consents> {

    val RESPONSE_KEYS = listOf("items")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetConsentContentQuery.Consents {
        var _items: List<GetConsentContentQuery.Item?>? = null

        while (true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                // From the inside out, each element may be null, the elements form a list, and the
                // whole list may be null, so both [null] and null are accepted.
                0 -> _items = AgreementAdapter.obj(false).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // There is no !! here, so a response without an items key yields Consents with items set
        // to null.
        return GetConsentContentQuery.Consents(
            items = _items
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetConsentContentQuery.Consents
    ) {
        writer.name("items")
        AgreementAdapter.obj(false).nullable().list().nullable().toJson(writer, customScalarAdapters, value.items)
    }
}
