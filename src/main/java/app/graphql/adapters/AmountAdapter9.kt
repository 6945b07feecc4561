/*
 * Reads and writes ZalveLiaQuery's Amount object, whose only field is a required double named
 * amount.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.ZalveLiaQuery
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.DoubleAdapter

object AmountAdapter9 : Adapter<ZalveLiaQuery.Amount> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZalveLiaQuery.Amount {
        var amount: Double? = null

        // The loop stores amount when selectName reports index 0 and stops on any other result.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> amount = DoubleAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing amount makes the !! throw NullPointerException rather than build an Amount.
        return ZalveLiaQuery.Amount(amount = amount!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZalveLiaQuery.Amount) {
        writer.name("amount")
        // toJson emits only the name/value pair, so the caller opens and closes the enclosing
        // object.
        DoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
    }

    private val RESPONSE_NAMES = listOf("amount")
}
