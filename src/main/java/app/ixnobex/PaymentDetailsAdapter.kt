/*
 * Converts Transaction to and from GraphQL JSON, reading id as a string and paymentMethod as a
 * string mapped through PaymentMethod.safeValueOf, then writing it back from rawValue.
 */
package app.ixnobex

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.model4.PaymentMethod
import com.apollographql.apollo3.api.StringAdapter

object PaymentDetailsAdapter: Adapter<Transaction> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Transaction {
        var id: String? = null
        var paymentMethod: PaymentMethod? = null

        while (true) {
            val responseName = reader.selectName(fieldNames)
            when (responseName) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                // nextString() is unwrapped with !!, so a JSON null paymentMethod throws here.
                1 -> paymentMethod = PaymentMethod.safeValueOf(reader.nextString()!!)
                else -> break
            }
        }
        // Both fields are required, and a missing one throws NullPointerException on its !!.
        return Transaction(
            id = id!!,
            paymentMethod = paymentMethod!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Transaction) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("paymentMethod")
        writer.value(value.paymentMethod.rawValue)
    }

    /**
     * Index order must match the when branches in fromJson.
     */
    val fieldNames = listOf(
    "id",
    "paymentMethod")
}
