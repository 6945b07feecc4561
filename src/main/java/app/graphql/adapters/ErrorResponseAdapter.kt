package app.graphql.adapters

import app.adapters.ContactTypeAdapter
import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader2
import app.graphql.runtime.JsonWriter
import app.graphql3.AllocateTargetedOfferMutation
import app.model4.TargetedOfferAllocationErrorReason

/**
 * Result of allocating a targeted offer. Every field is nullable, so an empty object gives a
 * result with all fields null.
 */
object ErrorResponseAdapter : Adapter3<AllocateTargetedOfferMutation.TargetedOfferAllocate> {
    override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): AllocateTargetedOfferMutation.TargetedOfferAllocate {
        var errorMessage: String? = null
        var errorReason: TargetedOfferAllocationErrorReason? = null
        var targetedOffer: AllocateTargetedOfferMutation.TargetedOffer? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> errorMessage = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
                // The reason is decoded through ContactTypeAdapter into a
                // TargetedOfferAllocationErrorReason. A JSON null gives null.
                1 -> errorReason = Adapters.nullable(ContactTypeAdapter).fromJson(reader, customScalarAdapters)
                // targetedOffer goes through a nullable wrapper, so an absent or null offer is
                // accepted.
                2 -> targetedOffer = Adapters.nullable(Adapters.present(ExternalIdsAdapter, false)).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The constructor has no `!!`, so missing keys never throw here.
        return AllocateTargetedOfferMutation.TargetedOfferAllocate(errorMessage, errorReason, targetedOffer)
    }
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AllocateTargetedOfferMutation.TargetedOfferAllocate) {
        writer.name("errorMessage")
        Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.errorMessage)
        writer.name("errorReason")
        // The same adapter is used for writing, so a value written here reads back to the same
        // enum.
        Adapters.nullable(ContactTypeAdapter).toJson(writer, customScalarAdapters, value.errorReason)
        writer.name("targetedOffer")
        Adapters.nullable(Adapters.present(ExternalIdsAdapter, false)).toJson(writer, customScalarAdapters, value.targetedOffer)
    }

    val RESPONSE_NAMES: List<String> = listOf("errorMessage", "errorReason", "targetedOffer")
}
