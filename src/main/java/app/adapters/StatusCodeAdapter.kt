/*
 * Converts CheckoutATPLimitType between the enum and a bare JSON string: it is read through
 * safeValueOf and written as its rawValue.
 */
package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.model4.CheckoutATPLimitType

object StatusCodeAdapter : Adapter<CheckoutATPLimitType> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CheckoutATPLimitType {
        // A null from nextString throws at the !! instead of reaching safeValueOf.
        val rawValue = reader.nextString()!!
        // Unmatched raw values fall back to UNKNOWN__
        return CheckoutATPLimitType.safeValueOf(rawValue)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CheckoutATPLimitType) {
        writer.value(value.rawValue)
    }
}
