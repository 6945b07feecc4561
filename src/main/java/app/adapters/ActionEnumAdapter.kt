/*
 * Converts the FulfillmentDeliveryMethod enum to and from its GraphQL string form by matching each
 * constant's rawValue.
 */
package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.model4.FulfillmentDeliveryMethod

object ActionEnumAdapter : Adapter<FulfillmentDeliveryMethod> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FulfillmentDeliveryMethod {
        // If the reader yields null here, the !! throws a NullPointerException.
        val rawValue: String = reader.nextString()!!
        // values() is scanned in order and the first constant whose rawValue equals the read
        // string wins. A string no constant carries maps to UNKNOWN__ instead of throwing.
        return FulfillmentDeliveryMethod.values().firstOrNull { it.rawValue == rawValue } ?: FulfillmentDeliveryMethod.UNKNOWN__
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FulfillmentDeliveryMethod) {
        writer.value(value.rawValue)
    }
}
