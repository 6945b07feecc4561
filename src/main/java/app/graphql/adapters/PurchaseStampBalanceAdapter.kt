/*
 * Decodes PurchaseStampBalanceQuery's data, one required purchaseStampBalance object, and encodes
 * it back. PointsMoneyConstantsAdapter handles the nested object, unbuffered, in both directions.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.PurchaseStampBalanceQuery

/**
 * Adapter for the data of PurchaseStampBalanceQuery: its single "purchaseStampBalance" field, which
 * is required.
 */
object PurchaseStampBalanceAdapter : com.apollographql.apollo3.api.Adapter<PurchaseStampBalanceQuery.Data> {
    /**
     * selectName gives 0 for purchaseStampBalance, and anything else stops the loop.
     */
    val fieldNames = listOf("purchaseStampBalance")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PurchaseStampBalanceQuery.Data {
        var purchaseStampBalance: PurchaseStampBalanceQuery.PurchaseStampBalance? = null
        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> purchaseStampBalance = PointsMoneyConstantsAdapter.obj(false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If purchaseStampBalance never appeared, !! throws NullPointerException.
        return PurchaseStampBalanceQuery.Data(purchaseStampBalance = purchaseStampBalance!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PurchaseStampBalanceQuery.Data) {
        writer.name("purchaseStampBalance")
        // The field name is written first, and obj(false) then opens and closes the nested object
        // around PointsMoneyConstantsAdapter's fields.
        PointsMoneyConstantsAdapter.obj(false).toJson(writer, customScalarAdapters, value.purchaseStampBalance)
    }
}
