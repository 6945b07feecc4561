/*
 * Maps the refund-amount object of ZalveLiaQuery to and from JSON; the object holds one required
 * Double. fromJson scans the open object for the amount key and builds RefundAmount from it, and
 * toJson writes that one key back.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.ZalveLiaQuery

internal class AmountAdapter13 : Adapter<ZalveLiaQuery.RefundAmount> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZalveLiaQuery.RefundAmount {
        var amount: Double? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> amount = DoubleAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If the object has no amount key, amount stays null and the !! throws
        // NullPointerException instead of falling back to a default such as 0.0.
        return ZalveLiaQuery.RefundAmount(
            amount = amount!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZalveLiaQuery.RefundAmount) {
        writer.name("amount")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
    }

    companion object {
        val INSTANCE = AmountAdapter13()

        val RESPONSE_NAMES = listOf("amount")
    }
}
