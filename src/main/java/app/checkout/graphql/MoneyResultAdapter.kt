package app.checkout.graphql

import app.checkout5.CheckoutStampBalanceQuery
import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.json.JsonReader2
import app.graphql.runtime.json.JsonWriter

object MoneyResultAdapter : Adapter3<CheckoutStampBalanceQuery.PurchaseStampBalance> {

    /**
     * Indexes in this list are what selectName returns, so position 0 must stay "money" to match
     * the when branch below.
     */
    val FIELD_NAMES = listOf("money")

    override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): CheckoutStampBalanceQuery.PurchaseStampBalance {
        var money: CheckoutStampBalanceQuery.Money2? = null
        loop@ while(true) {
            when(reader.selectName(FIELD_NAMES)) {
                // Any name not in FIELD_NAMES ends the loop, so fields after an unknown one are
                // not read here.
                0 -> money = Adapters.obj(PayoutAdapter).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // A response without "money" leaves it null and this throws, so the field is treated as
        // required.
        return CheckoutStampBalanceQuery.PurchaseStampBalance(money = money!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CheckoutStampBalanceQuery.PurchaseStampBalance) {
        writer.name("money")
        Adapters.obj(PayoutAdapter).toJson(writer, customScalarAdapters, value.money)
    }
}
