/*
 * Reads and writes the top-level data of the update selected debit card mutation, whose only field
 * is a required result object. That object is parsed by ErrorStatusAdapter4, which is streamed
 * without buffering and is not allowed to be null.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.UpdateSelectedDebitCardMutation.PaymentsUpdateCard
import app.graphql3.UpdateSelectedDebitCardMutation.UpdateSelectedDebitCardData
import com.apollographql.apollo3.api.obj

object PaymentsUpdateCardAdapter2 : Adapter<UpdateSelectedDebitCardData> {
    val fieldNames = listOf("paymentsUpdateCard")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateSelectedDebitCardData {
        var paymentsUpdateCard: PaymentsUpdateCard? = null
        loop@ while (true) {
            when (reader.selectName(fieldNames)) {
                // There is no nullable() wrapper because the field is non-null. obj(false) opens
                // and closes the object around ErrorStatusAdapter4 straight from the stream.
                0 -> paymentsUpdateCard = ErrorStatusAdapter4.obj(false).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // A response without the key throws at paymentsUpdateCard!!.
        return UpdateSelectedDebitCardData(
            paymentsUpdateCard = paymentsUpdateCard!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateSelectedDebitCardData) {
        writer.name("paymentsUpdateCard")
        ErrorStatusAdapter4.obj(false).toJson(writer, customScalarAdapters, value.paymentsUpdateCard)
    }
}
