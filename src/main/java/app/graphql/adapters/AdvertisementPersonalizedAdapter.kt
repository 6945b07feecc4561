/*
 * Reads and writes the data of the personalized-advertisement query, whose only field is a list of
 * creatives. Each element is decoded and encoded by CreativeAdapter.INSTANCE wrapped with obj and
 * then list, so the field must be a JSON array of objects.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.FetchPersonalizedAdvertisementQuery.AdvertisementPersonalized
import app.graphql3.FetchPersonalizedAdvertisementQuery.Data

object AdvertisementPersonalizedAdapter : com.apollographql.apollo3.api.Adapter<Data> {
    val RESPONSE_NAMES = listOf("advertisementPersonalized")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        var advertisementPersonalized: List<AdvertisementPersonalized>? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The chain has no nullable() step, so each array entry must be an object and the
                // array itself must not be null.
                0 -> advertisementPersonalized = CreativeAdapter.INSTANCE.obj(false).list().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // An empty array gives an empty list; only a field that never appeared makes the !! throw.
        return Data(advertisementPersonalized = advertisementPersonalized!!)

    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
        writer.name("advertisementPersonalized")
        CreativeAdapter.INSTANCE.obj(false).list().toJson(writer, customScalarAdapters, value.advertisementPersonalized)

    }
}
