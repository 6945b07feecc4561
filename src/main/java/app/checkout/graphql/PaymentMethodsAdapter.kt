/*
 * Reads the paymentsGetOrderTransactions object of the linked-payments query, holding dct,
 * giftCard and dorviRel lists and one optional iDEAL object. CardIdAdapter, GiftCardIdAdapter and
 * BookletsAmountAdapter decode the list elements through obj(false).list(). iDEAL goes through
 * IssuerAdapter with nullable(). toJson writes the four keys in the same order, so a round trip
 * keeps each list's element order.
 */
package app.checkout.graphql

import app.checkout5.CheckoutLinkedPaymentsQuery.Dct
import app.checkout5.CheckoutLinkedPaymentsQuery.GiftCard
import app.checkout5.CheckoutLinkedPaymentsQuery.IDEAL as IdealPayment
import app.checkout5.CheckoutLinkedPaymentsQuery.PaymentsGetOrderTransactions
import app.checkout5.CheckoutLinkedPaymentsQuery.PurchaseStamp
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object PaymentMethodsAdapter : Adapter<PaymentsGetOrderTransactions> {
    private val RESPONSE_NAMES = listOf(
        "dct",
        "giftCard",
        "dorviRel",
        "iDEAL",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaymentsGetOrderTransactions {
        var _dct: List<Dct>? = null
        var _giftCard: List<GiftCard>? = null
        var _dorviRel: List<PurchaseStamp>? = null
        var _iDEAL: IdealPayment? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // list() reads a JSON array and applies the element adapter to each item.
                // obj(false) opens and closes every element's braces without buffering, since
                // these element adapters never rewind.
                0 -> _dct = CardIdAdapter.obj(false).list()
                    .fromJson(reader, customScalarAdapters)

                1 -> _giftCard = GiftCardIdAdapter.obj(false).list()
                    .fromJson(reader, customScalarAdapters)

                2 -> _dorviRel = BookletsAmountAdapter.obj(false).list()
                    .fromJson(reader, customScalarAdapters)

                // iDEAL is the only optional member: a JSON null and an absent key both leave it
                // null.
                3 -> _iDEAL = IssuerAdapter.obj(false).nullable()
                    .fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        // If any of dct, giftCard or dorviRel never appeared, its !! throws and no partial
        // result is returned.
        return PaymentsGetOrderTransactions(
            dct = _dct!!,
            giftCard = _giftCard!!,
            dorviRel = _dorviRel!!,
            iDEAL = _iDEAL,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaymentsGetOrderTransactions) {
        writer.name("dct")
        CardIdAdapter.obj(false).list()
            .toJson(writer, customScalarAdapters, value.dct)

        writer.name("giftCard")
        GiftCardIdAdapter.obj(false).list()
            .toJson(writer, customScalarAdapters, value.giftCard)

        writer.name("dorviRel")
        BookletsAmountAdapter.obj(false).list()
            .toJson(writer, customScalarAdapters, value.dorviRel)

        // An absent iDEAL is written as an explicit null rather than omitted.
        writer.name("iDEAL")
        IssuerAdapter.obj(false).nullable()
            .toJson(writer, customScalarAdapters, value.iDEAL)
    }
}
