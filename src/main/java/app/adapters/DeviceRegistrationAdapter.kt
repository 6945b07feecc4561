/*
 * Writes a CookieConsentInput as four required keys in the order deviceId, levels, version,
 * eventTimestamp, with no Optional checks, and rejects reads with IllegalStateException.
 */
package app.adapters


import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.model4.CookieConsentInput
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

object DeviceRegistrationAdapter : Adapter<CookieConsentInput> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): CookieConsentInput = throw IllegalStateException("Input type used in output position")

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CookieConsentInput,
    ) {
        writer.name("deviceId")
        StringAdapter.toJson(writer, customScalarAdapters, value.deviceId)
        writer.name("levels")
        // levels must be a non-null list, but any element may be null; each non-null element is
        // written by LevelAdapter as its rawValue string and each null as JSON null.
        LevelAdapter.nullable().list().toJson(writer, customScalarAdapters, value.levels)
        writer.name("version")
        // obj(false) wraps VersionAdapter so that version is written as a nested JSON object with
        // its own braces.
        VersionAdapter.obj(false).toJson(writer, customScalarAdapters, value.version)
        writer.name("eventTimestamp")
        StringAdapter.toJson(writer, customScalarAdapters, value.eventTimestamp)
    }
}
