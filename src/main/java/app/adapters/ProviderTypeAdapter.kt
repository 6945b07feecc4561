/*
 * Reads BonusTheme from one JSON string through safeValueOf and writes it as its rawValue.
 */
package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.model4.BonusTheme

object ProviderTypeAdapter : Adapter<BonusTheme> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BonusTheme {
        // The !! throws on a null string result, so null never reaches safeValueOf and the
        // UNKNOWN__ fallback does not apply to it.
        val rawValue = reader.nextString()!!
        // Unmatched raw values fall back to UNKNOWN__
        return BonusTheme.safeValueOf(rawValue)
    }

    override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: BonusTheme
    ) {
        writer.value(value.rawValue)
    }
}
