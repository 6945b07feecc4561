/*
 * Maps a stamp balance JSON object to and from PurchaseStampBalance, handing its single money
 * field to PayoutAdapter wrapped by obj(), so the nested object's braces are handled there while
 * this adapter's own braces are left to its caller.
 */
package app.checkout.graphql

import app.checkout5.CheckoutStampBalanceQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object MoneyResultAdapter : Adapter<CheckoutStampBalanceQuery.PurchaseStampBalance> {

    val FIELD_NAMES = listOf("money")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CheckoutStampBalanceQuery.PurchaseStampBalance {
        var money: CheckoutStampBalanceQuery.Money? = null
        loop@ while(true) {
            // Index 0 is money; any other result from selectName ends the loop.
            when(reader.selectName(FIELD_NAMES)) {
                0 -> money = PayoutAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Throws if money was never read, because the result requires it.
        return CheckoutStampBalanceQuery.PurchaseStampBalance(money = money!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CheckoutStampBalanceQuery.PurchaseStampBalance) {
        writer.name("money")
        PayoutAdapter.obj().toJson(writer, customScalarAdapters, value.money)
    }
}
