/*
 * Reads the top-level data of the stamp-balance query: a required purchaseStampBalance object
 * decoded by MoneyResultAdapter and an optional integer paymentsGetFullBookletsCount. toJson
 * always writes both keys back, the count as null when it is absent.
 */
package app.checkout.graphql

import app.checkout5.CheckoutStampBalanceQuery
import app.checkout5.CheckoutStampBalanceQuery.PurchaseStampBalance
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.obj

object PurchaseStampBalanceAdapter : Adapter<CheckoutStampBalanceQuery.Data> {
    private val RESPONSE_NAMES = listOf(
        "purchaseStampBalance",
        "paymentsGetFullBookletsCount",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CheckoutStampBalanceQuery.Data {
        var _purchaseStampBalance: PurchaseStampBalance? = null
        var _paymentsGetFullBookletsCount: Int? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Without nullable(), a JSON null for purchaseStampBalance fails inside the obj
                // wrapper, and a missing key fails at the !! below.
                0 -> _purchaseStampBalance = MoneyResultAdapter.obj(false)
                    .fromJson(reader, customScalarAdapters)

                // NullableIntAdapter gives null for a JSON null, and a key the response leaves out
                // also stays null, so the two cases cannot be told apart afterwards.
                1 -> _paymentsGetFullBookletsCount = NullableIntAdapter
                    .fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        return CheckoutStampBalanceQuery.Data(
            purchaseStampBalance = _purchaseStampBalance!!,
            paymentsGetFullBookletsCount = _paymentsGetFullBookletsCount,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CheckoutStampBalanceQuery.Data) {
        writer.name("purchaseStampBalance")
        MoneyResultAdapter.obj(false).toJson(writer, customScalarAdapters, value.purchaseStampBalance)

        writer.name("paymentsGetFullBookletsCount")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.paymentsGetFullBookletsCount)
    }
}
