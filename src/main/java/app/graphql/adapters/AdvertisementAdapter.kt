/*
 * Unwraps the query's single top-level field, the list of non-personalized advertisements, and
 * writes it back under the same name.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import app.graphql3.FetchNonPersonalizedAdvertisementQuery

/**
 * Reads and writes FetchNonPersonalizedAdvertisementQuery's data: the required list of
 * advertisements, each through AdCreativeAdapter.
 */
object AdvertisementAdapter : Adapter<FetchNonPersonalizedAdvertisementQuery.Data> {
    val responseNames = listOf("advertisementNonPersonalized")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchNonPersonalizedAdvertisementQuery.Data {
        var advertisementNonPersonalized: List<FetchNonPersonalizedAdvertisementQuery.AdvertisementNonPersonalized>? = null

        // The loop ends once selectName returns anything other than 0.
        while (true) {
            when (reader.selectName(responseNames)) {
                // Each element is read as an object through AdCreativeAdapter; an empty array is
                // accepted and gives an empty list.
                0 -> advertisementNonPersonalized = AdCreativeAdapter.obj(false).list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If the key never appears, the variable stays null and the !! throws, so no Data is built
        // without the list.
        return FetchNonPersonalizedAdvertisementQuery.Data(
                advertisementNonPersonalized = advertisementNonPersonalized!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchNonPersonalizedAdvertisementQuery.Data) {
        writer.name("advertisementNonPersonalized")
        AdCreativeAdapter.obj(false).list().toJson(writer, customScalarAdapters, value.advertisementNonPersonalized)
    }
}
