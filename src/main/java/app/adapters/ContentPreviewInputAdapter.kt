/*
 * Writes a ContentZalbeBexOptions as the fields of a JSON object, emitting a key only for
 * properties that are Optional.Present, in the order path, channel, viewDate, locale, application,
 * targetingHeaders, contentPreviewingHeaders, isOrderMode, orderId. Each value goes through a
 * nullable adapter wrapped in present(), so a property has three states. Absent leaves the key
 * out, Present(null) writes the key with JSON null, and Present(value) writes the value. The key
 * names and order match ContentPreviewAdapter, which differs only in using non-nullable adapters.
 */
package app.adapters


import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import app.model4.ContentZalbeBexOptions
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.NullableIntAdapter

/**
 * Writes ContentZalbeBexOptions. Every field is optional, and reading is rejected.
 */
object ContentPreviewInputAdapter : Adapter<ContentZalbeBexOptions> {
    /**
     * Always throws IllegalStateException, so this type can only be serialized, never parsed.
     */
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): ContentZalbeBexOptions = throw IllegalStateException("Input type used in output position")

    /**
     * Writes name/value pairs only, so the caller must open the surrounding object before this
     * call and close it after.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ContentZalbeBexOptions,
    ) {
        // For path = Present(null) this writes "path": null, while path = Absent writes nothing
        // for it.
        if (value.path is Optional.Present) {
            writer.name("path")
            NullableStringAdapter.present().toJson(
                writer,
                customScalarAdapters,
                value.path
            )
        }
        if (value.channel is Optional.Present) {
            writer.name("channel")
            NullableStringAdapter.present().toJson(
                writer,
                customScalarAdapters,
                value.channel
            )
        }
        if (value.viewDate is Optional.Present) {
            writer.name("viewDate")
            NullableStringAdapter.present().toJson(
                writer,
                customScalarAdapters,
                value.viewDate
            )
        }
        if (value.locale is Optional.Present) {
            writer.name("locale")
            NullableStringAdapter.present().toJson(
                writer,
                customScalarAdapters,
                value.locale
            )
        }
        if (value.application is Optional.Present) {
            writer.name("application")
            NullableStringAdapter.present().toJson(
                writer,
                customScalarAdapters,
                value.application
            )
        }
        if (value.targetingHeaders is Optional.Present) {
            writer.name("targetingHeaders")
            NullableStringAdapter.present().toJson(
                writer,
                customScalarAdapters,
                value.targetingHeaders
            )
        }
        if (value.contentPreviewingHeaders is Optional.Present) {
            writer.name("contentPreviewingHeaders")
            NullableStringAdapter.present().toJson(
                writer,
                customScalarAdapters,
                value.contentPreviewingHeaders
            )
        }
        // isOrderMode and orderId use NullableBooleanAdapter and NullableIntAdapter, so they
        // follow the same three-state rule as the string fields.
        if (value.isOrderMode is Optional.Present) {
            writer.name("isOrderMode")
            NullableBooleanAdapter.present().toJson(
                writer,
                customScalarAdapters,
                value.isOrderMode
            )
        }
        if (value.orderId is Optional.Present) {
            writer.name("orderId")
            NullableIntAdapter.present().toJson(
                writer,
                customScalarAdapters,
                value.orderId
            )
        }}
}
