package app.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.model4.CookieConsentInput
import builder.AdapterErrors
import json.JsonReader2
import json.JsonWriter

/**
 * Writes the cookie consent input and rejects any attempt to decode it.
 */
object DeviceRegistrationAdapter : Adapter3<CookieConsentInput> {
    override fun fromJson(
        reader: JsonReader2,
        customScalarAdapters: CustomScalarAdapters,
    ): CookieConsentInput = throw AdapterErrors.unsupportedRead(
        reader,
        "reader",
        customScalarAdapters,
        "customScalarAdapters",
        "Input type used in output position"
    )

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CookieConsentInput,
    ) {
        writer.name("deviceId")
        Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.deviceId)
        // Each level is written through LevelAdapter as its raw string, and an empty list is
        // written as an empty array.
        writer.name("levels")
        Adapters.list(LevelAdapter).toJson(writer, customScalarAdapters, value.levels)
        writer.name("version")
        // version may be null, and in that case an explicit null is written under the key.
        Adapters.nullable(VersionAdapter, false).toJson(writer, customScalarAdapters, value.version)
        writer.name("eventTimestamp")
        // The timestamp is sent as a plain string, not as a typed date.
        Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.eventTimestamp)
    }
}
