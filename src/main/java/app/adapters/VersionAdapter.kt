/*
 * Writes a cookie consent version as its major and minor integers, both always written; for
 * example, major 2 and minor 1 become an object with major 2 and minor 1. Reading throws because
 * the type is only written.
 */
package app.adapters

import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.model4.CookieConsentVersionInput

object VersionAdapter: Adapter<CookieConsentVersionInput> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CookieConsentVersionInput {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CookieConsentVersionInput
    ) {
        writer.name("major")
        IntAdapter.toJson(writer, customScalarAdapters, value.major)
        writer.name("minor")
        IntAdapter.toJson(writer, customScalarAdapters, value.minor)
    }
}
