/*
 * Converts the CheckoutErrors enum to and from its JSON string form: reading takes one string
 * token and resolves it through safeValueOf, and writing emits the value's rawValue.
 */
package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.model4.CheckoutErrors

object CardBrandAdapter : Adapter<CheckoutErrors> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CheckoutErrors {
        // The !! turns a null string result into an exception instead of passing null to
        // safeValueOf.
        val rawValue = reader.nextString()!!
        // Unmatched raw values fall back to UNKNOWN__
        return CheckoutErrors.safeValueOf(rawValue)
    }

    override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: CheckoutErrors
    ) {
        writer.value(value.rawValue)
    }
}
