package app.checkout.graphql

import app.checkout5.CheckoutLinkedPaymentsQuery.Dct
import app.checkout5.CheckoutLinkedPaymentsQuery.GiftCard
import app.checkout5.CheckoutLinkedPaymentsQuery.IdealPayment
import app.checkout5.CheckoutLinkedPaymentsQuery.PaymentsGetOrderTransactions
import app.checkout5.CheckoutLinkedPaymentsQuery.PurchaseStamp
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter
import app.graphql.runtime.Adapter
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters

/**
 * The three lists are required while iDEAL is optional.
 */
object PaymentMethodsAdapter : Adapter<PaymentsGetOrderTransactions> {
    /**
     * Position in this list is the branch number in fromJson; reorder both together.
     */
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
                // A JSON null here would not fit the non-nullable list wrapper; an empty array
                // gives an empty list.
                0 -> _dct = Adapters.list(Adapters.obj(CardIdAdapter, false))
                    .fromJson(reader, customScalarAdapters)

                1 -> _giftCard = Adapters.list(Adapters.obj(GiftCardIdAdapter, false))
                    .fromJson(reader, customScalarAdapters)

                2 -> _dorviRel = Adapters.list(Adapters.obj(BookletsAmountAdapter, false))
                    .fromJson(reader, customScalarAdapters)

                // iDEAL alone is wrapped in nullable, so JSON null or an absent key leaves it
                // null.
                3 -> _iDEAL = Adapters.nullable(Adapters.obj(IssuerAdapter, false))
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

    /**
     * Writes the fields in the same order and with the same adapters as fromJson, so the output
     * reads back equal.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaymentsGetOrderTransactions) {
        writer.name("dct")
        Adapters.list(Adapters.obj(CardIdAdapter, false))
            .toJson(writer, customScalarAdapters, value.dct)

        writer.name("giftCard")
        Adapters.list(Adapters.obj(GiftCardIdAdapter, false))
            .toJson(writer, customScalarAdapters, value.giftCard)

        writer.name("dorviRel")
        Adapters.list(Adapters.obj(BookletsAmountAdapter, false))
            .toJson(writer, customScalarAdapters, value.dorviRel)

        writer.name("iDEAL")
        Adapters.nullable(Adapters.obj(IssuerAdapter, false))
            .toJson(writer, customScalarAdapters, value.iDEAL)
    }
}
