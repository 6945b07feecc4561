/*
 * Reads and writes the data of the cookie consent update mutation, whose single field
 * "communicationConsentCookieConsentUpdate" is required. In both directions the nested object is
 * handled by StatusAdapter3.instance through an obj() wrapper. This adapter only matches the one
 * key and builds or unpacks Data.
 */
package app.graphql.adapters

import app.graphql3.CookieConsentUpdateMutation.CommunicationConsentCookieConsentUpdate
import app.graphql3.CookieConsentUpdateMutation.Data
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object CookieConsentUpdateAdapter : Adapter<Data> {
    /**
     * Index 0 here matches the only when branch, and any other result from selectName ends the
     * loop.
     */
    val RESPONSE_NAMES = listOf("communicationConsentCookieConsentUpdate")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): Data {
        var communicationConsentCookieConsentUpdate: CommunicationConsentCookieConsentUpdate? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> communicationConsentCookieConsentUpdate = StatusAdapter3.instance
                    .obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If the field was absent from the JSON, the variable is still null and the !! throws.
        return Data(
            communicationConsentCookieConsentUpdate = communicationConsentCookieConsentUpdate!!,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Data,
    ) {
        writer.name("communicationConsentCookieConsentUpdate")
        StatusAdapter3.instance
            .obj().toJson(writer, customScalarAdapters, value.communicationConsentCookieConsentUpdate)
    }
}
