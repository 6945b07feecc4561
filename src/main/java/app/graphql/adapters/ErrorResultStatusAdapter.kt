/*
 * Decodes and encodes the payload of SubscriptionBundlePromoCodeApplyMutation's apply field.
 * fromJson collects three fields by their index in RESPONSE_NAMES and forces only status. toJson
 * writes all three in list order and emits JSON null for an absent message or result.
 */
package app.graphql.adapters

import app.graphql3.SubscriptionBundlePromoCodeApplyMutation
import app.model4.MutationResultStatus
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads the result of applying a promo code to a subscription bundle: an optional error message,
 * the bundles it gives (may be null) and the required status.
 */
object ErrorResultStatusAdapter : Adapter<SubscriptionBundlePromoCodeApplyMutation.SubscriptionBundlePromoCodeApply> {
    private val RESPONSE_NAMES: List<String> = listOf("errorMessage", "result", "status")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionBundlePromoCodeApplyMutation.SubscriptionBundlePromoCodeApply {
        var errorMessage: String? = null
        var result: List<SubscriptionBundlePromoCodeApplyMutation.Result>? = null
        var status: MutationResultStatus? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> errorMessage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // obj(true) buffers each result element so that TypenameValueAdapter can rewind
                // over it. nullable() turns a JSON null into a null list instead of a failure.
                1 -> result = TypenameValueAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
                // status arrives as a raw string and becomes the enum through safeValueOf; a JSON
                // null fails at the !!.
                2 -> status = MutationResultStatus.safeValueOf(reader.nextString()!!)
                else -> break
            }
        }
        // A payload without status throws at status!!, while a missing errorMessage or result
        // simply stays null.
        return SubscriptionBundlePromoCodeApplyMutation.SubscriptionBundlePromoCodeApply(
            errorMessage = errorMessage,
            result = result,
            status = status!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubscriptionBundlePromoCodeApplyMutation.SubscriptionBundlePromoCodeApply) {
        writer.name("errorMessage")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.errorMessage)
        writer.name("result")
        TypenameValueAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.result)
        writer.name("status")
        writer.value(value.status.rawValue)
    }
}
