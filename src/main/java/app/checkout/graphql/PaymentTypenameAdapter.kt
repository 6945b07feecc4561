/*
 * Reads one transaction of the confirm-order mutation in two passes over the same JSON object. The
 * first pass reads the __typename string; after rewinding, the second pass decodes, through
 * PaymentDetailsAdapter, the fields of the nested transaction value. The rewind depends on the
 * caller wrapping this adapter in obj(true), which PaymentActionAdapter does.
 */
package app.checkout.graphql

import app.checkout5.CheckoutConfirmOrderMutation.Transaction
import app.ixnobex.PaymentDetailsAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter

object PaymentTypenameAdapter : Adapter<Transaction> {
    private val RESPONSE_NAMES = listOf(
        "__typename",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Transaction {
        var _typename: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The fragment fields are read from the same object again.
        reader.rewind()
        val _transaction = PaymentDetailsAdapter.fromJson(reader, customScalarAdapters)

        return Transaction(
            __typename = _typename!!,
            transaction = _transaction,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Transaction) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        // PaymentDetailsAdapter writes its fields into the same object right after __typename,
        // with no key of its own, so the output stays one flat object, as it was read.
        PaymentDetailsAdapter.toJson(writer, customScalarAdapters, value.transaction)
    }
}
