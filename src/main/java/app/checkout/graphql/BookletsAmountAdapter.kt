/*
 * Reads and writes one entry of the dorviRel list in the linked-payments response as a
 * PurchaseStamp holding an integer bookletsAmount. PaymentMethodsAdapter wraps this object in
 * obj(false).list(), so fromJson runs once per array element and sees only that element's fields.
 */
package app.checkout.graphql

import app.checkout5.CheckoutLinkedPaymentsQuery.PurchaseStamp
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter

object BookletsAmountAdapter : Adapter<PurchaseStamp> {
    private val RESPONSE_NAMES = listOf(
        "bookletsAmount",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PurchaseStamp {
        var _bookletsAmount: Int? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Only the bookletsAmount key is kept, and a repeated key overwrites the earlier
                // value; the loop ends once selectName finds no further listed name.
                0 -> _bookletsAmount = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A stamp entry missing bookletsAmount throws, failing the dorviRel list.
        return PurchaseStamp(
            bookletsAmount = _bookletsAmount!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PurchaseStamp) {
        writer.name("bookletsAmount")
        IntAdapter.toJson(writer, customScalarAdapters, value.bookletsAmount)
    }
}
