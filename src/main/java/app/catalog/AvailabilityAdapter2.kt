/*
 * Converts a product's availability JSON object to SearchProduct.Availability and back.
 * availabilityLabel is read as a nullable string, and online is handed to StatusAdapter, wrapped
 * by obj so the nested value is its own JSON object.
 */
package app.catalog

import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.obj

object AvailabilityAdapter2 : com.apollographql.apollo3.api.Adapter<SearchProduct.Availability> {
    val RESPONSE_NAMES = listOf("availabilityLabel", "online")

    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): SearchProduct.Availability {
        var availabilityLabel: String? = null
        var online: SearchProduct.Online? = null

        while(true) {
            // Keys may arrive in any order. Each matched name overwrites its variable, so a
            // repeated key keeps its last value, and any result other than 0 or 1 ends the loop.
            when(reader.selectName(RESPONSE_NAMES)) {
                0 -> availabilityLabel = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> online = StatusAdapter.obj(false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A response without an online key leaves online null, and the !! throws here instead of
        // building a partial value.
        return SearchProduct.Availability(availabilityLabel, online!!)
    }

    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: SearchProduct.Availability) {
        writer.name("availabilityLabel")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.availabilityLabel)
        writer.name("online")
        StatusAdapter.obj(false).toJson(writer, customScalarAdapters, value.online)
    }
}
