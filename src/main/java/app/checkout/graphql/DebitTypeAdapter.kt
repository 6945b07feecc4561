/*
 * Decodes the customer object of the debit-type query into a Customer whose debitType is an enum
 * matched on its raw string, and writes it back as that raw string.
 */
package app.checkout.graphql

import app.checkout5.CheckoutDebitTypeQuery.Customer
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.model4.DebitType

object DebitTypeAdapter : Adapter<Customer> {
    private val RESPONSE_NAMES = listOf(
        "debitType",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Customer {
        var _debitType: DebitType? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The string is compared with each DebitType rawValue; a value that no constant
                // carries maps to UNKNOWN__ instead of throwing, while a null from nextString
                // makes the !! throw.
                0 -> _debitType = reader.nextString()!!.let { rawValue ->
                    DebitType.values().firstOrNull { it.rawValue == rawValue } ?: DebitType.UNKNOWN__
                }

                else -> break
            }
        }

        return Customer(
            debitType = _debitType!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Customer) {
        writer.name("debitType")
        writer.value(value.debitType.rawValue)
    }
}
