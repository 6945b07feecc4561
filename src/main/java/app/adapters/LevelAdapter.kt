package app.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.ReaderUtils
import app.model4.CookieConsentLevel
import json.JsonReader2
import json.JsonWriter

/**
 * Maps CookieConsentLevel to and from its raw string form.
 */
object LevelAdapter : Adapter3<CookieConsentLevel> {
    override fun fromJson(
        reader: JsonReader2,
        customScalarAdapters2: CustomScalarAdapters,
    ): CookieConsentLevel {
        val rawValue = ReaderUtils.readString(reader, "reader", customScalarAdapters2, "customScalarAdapters")
        // A value with no match decodes to UNKNOWN__ instead of throwing.
        return CookieConsentLevel.values().find { it.rawValue == rawValue } ?: CookieConsentLevel.UNKNOWN__
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters2: CustomScalarAdapters,
        value: CookieConsentLevel,
    ) {
        writer.value(value.rawValue)
    }
}
