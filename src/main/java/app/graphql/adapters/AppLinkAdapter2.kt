/*
 * Converts the Links object of the personalized advertisement query to and from JSON; its only
 * field is the required appLink string.
 */
package app.graphql.adapters

import app.graphql3.FetchPersonalizedAdvertisementQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AppLinkAdapter2 : Adapter<FetchPersonalizedAdvertisementQuery.Links> {
    private val RESPONSE_NAMES = listOf("appLink")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchPersonalizedAdvertisementQuery.Links {
        var appLink: String? = null

        // The loop runs only while selectName returns 0 for "appLink", so this is the only key
        // kept, and a later duplicate replaces an earlier one.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> appLink = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A response without appLink fails here with NullPointerException from the !!.
        return FetchPersonalizedAdvertisementQuery.Links(
            appLink = appLink!!
        )
    }

    /**
     * Writes the "appLink" pair alone, without beginning or ending an object, so the caller
     * supplies the surrounding braces.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchPersonalizedAdvertisementQuery.Links) {
        writer.name("appLink")
        StringAdapter.toJson(writer, customScalarAdapters, value.appLink)
    }
}
