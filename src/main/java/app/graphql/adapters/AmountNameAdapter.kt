/*
 * Converts a stamp saving goal between JSON and PurchaseStampSavingGoal, and both "amount" and
 * "name" are required. fromJson walks the object's keys, passing the nested amount object to
 * PriceAdapter7 through an obj() wrapper and the name to StringAdapter. toJson writes the same two
 * keys in the same order.
 */
package app.graphql.adapters

import app.graphql3.GetPurchaseStampSavingGoalQuery.Amount
import app.graphql3.GetPurchaseStampSavingGoalQuery.PurchaseStampSavingGoal
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object AmountNameAdapter : Adapter<PurchaseStampSavingGoal> {
    /**
     * The position of each name in this list is what selectName returns, so when branches 0 and 1
     * must stay in this order.
     */
    val RESPONSE_NAMES = listOf("amount", "name")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): PurchaseStampSavingGoal {
        var amount: Amount? = null
        var name: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> amount = PriceAdapter7.obj().fromJson(reader, customScalarAdapters)
                1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing key leaves its variable null, so the !! throws a NullPointerException. If a
        // key repeats, the last value read is kept.
        return PurchaseStampSavingGoal(
            amount = amount!!,
            name = name!!,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PurchaseStampSavingGoal,
    ) {
        // Only the fields are written here; opening and closing the object is left to the caller,
        // such as an obj() wrapper.
        writer.name("amount")
        PriceAdapter7.obj().toJson(writer, customScalarAdapters, value.amount)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
}
