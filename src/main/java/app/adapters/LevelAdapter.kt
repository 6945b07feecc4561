/*
 * Converts CookieConsentLevel to and from its rawValue string, and an incoming string that equals
 * no constant's rawValue becomes UNKNOWN__. DeviceRegistrationAdapter uses this adapter, made
 * nullable, for each element of the levels list.
 */
package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.model4.CookieConsentLevel
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LevelAdapter : Adapter<CookieConsentLevel> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters2: CustomScalarAdapters,
    ): CookieConsentLevel {
        val rawValue = reader.nextString()!!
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
