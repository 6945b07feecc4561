/*
 * Reads and writes a TargetedOffer that carries only its externalIds object, delegating that
 * object to OfferIdentifierAdapter wrapped by obj().
 */
package app.graphql.adapters

import app.graphql3.AllocateTargetedOfferMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object ExternalIdsAdapter : Adapter<AllocateTargetedOfferMutation.TargetedOffer> {
    val RESPONSE_NAMES = listOf("externalIds")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AllocateTargetedOfferMutation.TargetedOffer {
        var externalIds: AllocateTargetedOfferMutation.ExternalIds? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> externalIds = OfferIdentifierAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // externalIds is required: if the response lacks it, the !! throws NullPointerException
        // instead of building a partial offer.
        return AllocateTargetedOfferMutation.TargetedOffer(
            externalIds = externalIds!!
        )
    }

    /**
     * Writes only the field name and its value; nothing here begins or ends an object, so the
     * enclosing object must already be open on the writer.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AllocateTargetedOfferMutation.TargetedOffer) {
        writer.name("externalIds")
        OfferIdentifierAdapter.obj().toJson(writer, customScalarAdapters, value.externalIds)
    }
}
