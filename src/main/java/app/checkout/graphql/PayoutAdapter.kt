/*
 * Converts the money object of the stamp-balance query, imported as Money2, into a model with one
 * required field, payout. AmountAdapter reads and writes payout inside an unbuffered obj wrapper.
 */
package app.checkout.graphql

import app.checkout5.CheckoutStampBalanceQuery.Money as Money2
import app.checkout5.CheckoutStampBalanceQuery.Payout
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj

object PayoutAdapter : Adapter<Money2> {
    private val RESPONSE_NAMES = listOf(
        "payout",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Money2 {
        var _payout: Payout? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _payout = AmountAdapter.obj(false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If payout is absent, the !! throws. A JSON null payout fails inside the obj wrapper,
        // since that wrapper is not made nullable().
        return Money2(
            payout = _payout!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Money2) {
        writer.name("payout")
        AmountAdapter.obj(false).toJson(writer, customScalarAdapters, value.payout)
    }
}
