/*
 * Reads and writes the Customer object of FetchDefaultPickupLocationIdQuery, which holds one
 * optional integer, defaultPickupLocationId. The caller opens and closes the surrounding JSON
 * object, and these methods handle only its key.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.NullableIntAdapter
import app.graphql3.FetchDefaultPickupLocationIdQuery

object DefaultPickupLocationAdapter : com.apollographql.apollo3.api.Adapter<FetchDefaultPickupLocationIdQuery.Customer> {
    val RESPONSE_NAMES = listOf("defaultPickupLocationId")

    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): FetchDefaultPickupLocationIdQuery.Customer {
        var defaultPickupLocationId: Int? = null
        // selectName skips any key other than defaultPickupLocationId, and the loop stops when it
        // returns -1 at the end of the object.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> defaultPickupLocationId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Nothing is unwrapped with !! here, so a JSON null and a missing key both give a Customer
        // whose defaultPickupLocationId is null.
        return FetchDefaultPickupLocationIdQuery.Customer(defaultPickupLocationId)
    }

    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: FetchDefaultPickupLocationIdQuery.Customer) {
        writer.name("defaultPickupLocationId")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.defaultPickupLocationId)
    }
}
