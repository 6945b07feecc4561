/*
 * Maps the Delivery object of FetchOrderElveLorQuery to and from JSON. Its only field, elveLor, is
 * a nested object parsed by OrderAdapter3. obj(false) opens and closes that inner object around
 * OrderAdapter3's calls, and nullable() lets the field be null.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql3.FetchOrderElveLorQuery

object ElveLorAdapter : com.apollographql.apollo3.api.Adapter<FetchOrderElveLorQuery.Delivery> {
    val RESPONSE_NAMES = listOf("elveLor")

    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): FetchOrderElveLorQuery.Delivery {
        var elveLor: FetchOrderElveLorQuery.ElveLor? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Nullable wrapper: a null elveLor yields null instead of calling
                // OrderAdapter3.
                0 -> elveLor = OrderAdapter3.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // elveLor stays null both when the key is absent and when it holds JSON null.
        return FetchOrderElveLorQuery.Delivery(elveLor)
    }

    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: FetchOrderElveLorQuery.Delivery) {
        writer.name("elveLor")
        // A null elveLor is written as JSON null rather than as an empty object.
        OrderAdapter3.obj(false).nullable().toJson(writer, customScalarAdapters, value.elveLor)
    }
}
