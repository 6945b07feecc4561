/*
 * Serializes a ContentMobileComponentOptions as the fields of a JSON object for a request, and
 * refuses to parse one. toJson checks five Optional properties in a fixed order and writes a
 * name/value pair only for those that are Optional.Present, so an Absent property leaves no key at
 * all. It never opens or closes the object itself, so the caller must begin an object on the
 * writer before calling and end it afterwards.
 */
package app.adapters


import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import app.model4.ContentMobileComponentOptions
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.StringAdapter

object ApplicationTargetingAdapter : Adapter<ContentMobileComponentOptions> {

    /**
     * Always throws IllegalStateException, so this adapter works only for writing, and any attempt
     * to read this type from a response fails here.
     */
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters2: CustomScalarAdapters
    ): ContentMobileComponentOptions = throw IllegalStateException("Input type used in output position")

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters2: CustomScalarAdapters,
        value: ContentMobileComponentOptions
    ) {
        // The name is written only inside the check, so a key is never emitted without its value;
        // the present() wrapper unwraps the Optional.Present and hands the inner string to
        // StringAdapter.
        if (value.application is Optional.Present) {
            writer.name("application")
            StringAdapter.present().toJson(
                writer,
                customScalarAdapters2,
                value.application
            )
        }
        if (value.targetingHeaders is Optional.Present) {
            writer.name("targetingHeaders")
            StringAdapter.present().toJson(
                writer,
                customScalarAdapters2,
                value.targetingHeaders
            )
        }
        if (value.contentPreviewingHeaders is Optional.Present) {
            writer.name("contentPreviewingHeaders")
            StringAdapter.present().toJson(
                writer,
                customScalarAdapters2,
                value.contentPreviewingHeaders
            )
        }
        if (value.isOrderMode is Optional.Present) {
            writer.name("isOrderMode")
            BooleanAdapter.present().toJson(
                writer,
                customScalarAdapters2,
                value.isOrderMode
            )
        }
        // orderId is the only integer field here: Present(42) writes "orderId": 42, while Absent
        // writes nothing for it.
        if (value.orderId is Optional.Present) {
            writer.name("orderId")
            IntAdapter.present().toJson(
                writer,
                customScalarAdapters2,
                value.orderId
            )
        }
    }


}
