/*
 * Maps the result object of AllocateTargetedOfferMutation to and from JSON. Every field is
 * optional, so fromJson fills whatever appears and passes null for the rest, and even an empty
 * object builds a result. toJson always writes all three names, writing null where a value is
 * absent. It expects the caller to open and close the surrounding object.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.obj

import com.apollographql.apollo3.api.NullableStringAdapter
import app.adapters.ContactTypeAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.AllocateTargetedOfferMutation
import app.model4.TargetedOfferAllocationErrorReason
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present

object ErrorResponseAdapter : Adapter<AllocateTargetedOfferMutation.TargetedOfferAllocate> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AllocateTargetedOfferMutation.TargetedOfferAllocate {
        var errorMessage: String? = null
        var errorReason: TargetedOfferAllocationErrorReason? = null
        var targetedOffer: AllocateTargetedOfferMutation.TargetedOffer? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> errorMessage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // errorReason is typed TargetedOfferAllocationErrorReason and is decoded by
                // ContactTypeAdapter. The nullable() wrapper keeps a JSON null as null rather than
                // passing it to that adapter.
                1 -> errorReason = ContactTypeAdapter.nullable().fromJson(reader, customScalarAdapters)
                // obj(false) reads the nested targetedOffer without buffering, so
                // ExternalIdsAdapter gets a single forward pass over it. A JSON null gives a null
                // targetedOffer.
                2 -> targetedOffer = ExternalIdsAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return AllocateTargetedOfferMutation.TargetedOfferAllocate(errorMessage, errorReason, targetedOffer)
    }
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AllocateTargetedOfferMutation.TargetedOfferAllocate) {
        writer.name("errorMessage")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.errorMessage)
        writer.name("errorReason")
        ContactTypeAdapter.nullable().toJson(writer, customScalarAdapters, value.errorReason)
        writer.name("targetedOffer")
        ExternalIdsAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.targetedOffer)
    }

    val RESPONSE_NAMES: List<String> = listOf("errorMessage", "errorReason", "targetedOffer")
}
