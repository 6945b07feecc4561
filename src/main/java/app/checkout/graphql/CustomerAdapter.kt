/*
 * Reads the top-level data of the debit-type query: the optional customer object, decoded by
 * DebitTypeAdapter, becomes CheckoutDebitTypeQuery.Data. toJson writes the same single customer
 * key, so a null customer is written as an explicit JSON null rather than left out.
 */
package app.checkout.graphql

import app.checkout5.CheckoutDebitTypeQuery
import app.checkout5.CheckoutDebitTypeQuery.Customer
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CustomerAdapter : Adapter<CheckoutDebitTypeQuery.Data> {
    private val RESPONSE_NAMES = listOf(
        "customer",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CheckoutDebitTypeQuery.Data {
        var _customer: Customer? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(false) handles the braces of the customer object without buffering it, and
                // nullable() turns a JSON null into a null customer instead of calling
                // DebitTypeAdapter.
                0 -> _customer = DebitTypeAdapter.obj(false).nullable()
                    .fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        return CheckoutDebitTypeQuery.Data(
            customer = _customer,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CheckoutDebitTypeQuery.Data) {
        writer.name("customer")
        DebitTypeAdapter.obj(false).nullable()
            .toJson(writer, customScalarAdapters, value.customer)
    }
}
