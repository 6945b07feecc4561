/*
 * Maps the gift-card enrollment mutation's top-level data to and from JSON, handing its single
 * field to CardAdapter3 through obj(false).
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.EnrollGiftCardMutation

object AddGiftCardAdapter : Adapter<EnrollGiftCardMutation.Data> {
    val RESPONSE_NAMES = listOf("paymentsAddGiftCard")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EnrollGiftCardMutation.Data {
        var paymentsAddGiftCard: EnrollGiftCardMutation.PaymentsAddGiftCard? = null

        // Each selectName call returns the key's index in RESPONSE_NAMES; any other result leaves
        // the loop, so the branch numbers must follow that list's order.
        loop@while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> paymentsAddGiftCard = CardAdapter3.obj(false).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // The field is required: if the key never appeared, the !! throws NullPointerException
        // instead of returning partial data.
        return EnrollGiftCardMutation.Data(
                paymentsAddGiftCard = paymentsAddGiftCard!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EnrollGiftCardMutation.Data) {
        writer.name("paymentsAddGiftCard")
        CardAdapter3.obj(false).toJson(writer, customScalarAdapters, value.paymentsAddGiftCard)
    }
}
