/*
 * Writes a ContentTargetedDocumentOptions as the body of a JSON object, with one key per property
 * that holds Optional.Present. The order is fixed: path, channel, viewDate, locale, application,
 * targetingHeaders, contentPreviewingHeaders, isOrderMode, orderId. Unlike
 * ContentPreviewInputAdapter, every value goes through the non-nullable StringAdapter,
 * BooleanAdapter or IntAdapter, so a present field always carries a real value and this adapter
 * never sends an explicit JSON null. The last five keys match those ApplicationTargetingAdapter
 * writes, in the same order.
 */
package app.adapters


import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import app.model4.ContentTargetedDocumentOptions
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.StringAdapter

/**
 * Writes ContentTargetedDocumentOptions using the same nine optional fields as
 * ContentZalbeBexOptions, and rejects reads.
 */
object ContentPreviewAdapter : Adapter<ContentTargetedDocumentOptions> {

    /**
     * Throws unconditionally, so reading this type from a response is treated as an error.
     */
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters2: CustomScalarAdapters
    ): ContentTargetedDocumentOptions = throw IllegalStateException("Input type used in output position")

    /**
     * Does not call beginObject or endObject, so the caller must wrap these pairs in an object;
     * when every property is Absent, nothing is written at all.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters2: CustomScalarAdapters,
        value: ContentTargetedDocumentOptions
    ) {
        // The key is written only inside the check, so a name is never emitted without its value.
        if (value.path is Optional.Present) {
            writer.name("path")
            StringAdapter.present().toJson(
                writer,
                customScalarAdapters2,
                value.path
            )
        }
        if (value.channel is Optional.Present) {
            writer.name("channel")
            StringAdapter.present().toJson(
                writer,
                customScalarAdapters2,
                value.channel
            )
        }
        // viewDate is passed on as a plain string; no date parsing or formatting happens here.
        if (value.viewDate is Optional.Present) {
            writer.name("viewDate")
            StringAdapter.present().toJson(
                writer,
                customScalarAdapters2,
                value.viewDate
            )
        }
        if (value.locale is Optional.Present) {
            writer.name("locale")
            StringAdapter.present().toJson(
                writer,
                customScalarAdapters2,
                value.locale
            )
        }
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
        // For orderId = Present(7), the output gains "orderId": 7.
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
