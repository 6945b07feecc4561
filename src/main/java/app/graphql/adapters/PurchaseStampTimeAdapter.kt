/*
 * Reads and writes PurchaseStampServerTimeQuery.Data, whose single field purchaseStampServerTime
 * is kept as an untyped value.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.AnyAdapter
import app.graphql3.PurchaseStampServerTimeQuery

object PurchaseStampTimeAdapter : com.apollographql.apollo3.api.Adapter<PurchaseStampServerTimeQuery.Data> {
    val RESPONSE_NAMES = listOf("purchaseStampServerTime")

    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): PurchaseStampServerTimeQuery.Data {
        var purchaseStampServerTime: Any? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // AnyAdapter turns whatever JSON value sits here into a plain Kotlin value, such
                // as a string, number, boolean, map or list, without checking its type.
                0 -> purchaseStampServerTime = AnyAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing key or a JSON null leaves the value null, which makes !! throw.
        return PurchaseStampServerTimeQuery.Data(purchaseStampServerTime!!)
    }

    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: PurchaseStampServerTimeQuery.Data) {
        writer.name("purchaseStampServerTime")
        AnyAdapter.toJson(writer, customScalarAdapters, value.purchaseStampServerTime)
    }
}
