/*
 * Defines a GraphQL query operation that takes one non-null integer order id and fetches the
 * customer's debit type plus that order's delivery, payment and receipt details. The Apollo
 * runtime reads the fixed id, name and query text from this class and calls serializeVariables to
 * write the variables. It then decodes the response through the adapter returned by adapter() into
 * the nested data classes below. Their shape mirrors the selection set in document(), so a field
 * added to or dropped from the query text needs a matching change to these classes and to that
 * adapter.
 */
package app.graphql3

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import app.graphql.adapters.CustomerOrderFulfillmentAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import app.model4.AdditionalReceiptItemType
import app.model4.DebitType
import app.model4.FulfillmentDeliveryMethod
import app.model4.OrderDeliveryStatus
import app.model4.PaymentMethod
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.obj

/**
 * Being a data class, two queries with the same orderId are equal, and orderId is the only value
 * that varies between requests.
 */
data class ZalveLiaQuery(
    val orderId: Int,
) : Query<ZalveLiaQuery.Data> {
    /**
     * Returns a constant that does not depend on orderId, so every instance reports the same
     * identifier.
     */
    override fun id(): String = "11ac27f9a9cf996ed45ecb8bad158fe005b603d776f066d4c1bb605be6550491"

    override fun name(): String = "ZalveLia"

    /**
     * The root field is named data, is typed as the Query object, and is built with no arguments
     * or sub-selections.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    /**
     * obj(false) wraps the adapter as an object adapter that reads the response as it streams,
     * without buffering it first.
     */
    override fun adapter(): Adapter<Data> = CustomerOrderFulfillmentAdapter.obj(false)

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        // JsonWriter needs the name before its value, so these two calls must stay in this order;
        // the caller opens and closes the enclosing object.
        writer.name("orderId")
        // orderId is a non-null Kotlin Int, which matches the Int! declared for the variable in
        // the query text.
        IntAdapter.toJson(writer, customScalarAdapters, orderId)
    }

    /**
     * ${'$'} produces a literal dollar sign, because a bare $orderId in a Kotlin string would be
     * interpolated; the text sent is therefore query ZalveLia($orderId: Int!).
     */
    override fun document(): String =
        "query ZalveLia(${'$'}orderId: Int!) { customer { debitType } orderFulfillment(orderId: ${'$'}orderId) { orderId delivery { slot { date } status method } zalveLia { invoiceId primaryPaymentMethod payments { aggregatedAlreadyPaidTotal { amount } alreadyPaid { title method amount { amount } } toBePaid { title method amount { amount } } } groceriesQuantity groceryNetPrice { amount } aggregatedSubtotalPrice { amount } aggregatedTotalBonusDiscount { amount } aggregatedTotalAdditionalItems { amount } aggregatedTotalPriceSettlement { amount } aggregatedTotalPriceBeforeDelivery { amount } aggregatedTotalPriceAfterDelivery { amount } additionalItems { title type amount price { amount } items { title type amount price { amount } } } settlements { deposits { price { amount formatted } title amount } otherSettlements { amount price { amount formatted } title } restitutions { amount price { amount formatted } title } serviceMemos { amount price { amount formatted } title } } refundAmount { amount } } } }"

    /**
     * Its items hold Item values, and Item has no items field of its own, so the nesting stops one
     * level below, exactly as the query selects it.
     */
    data class AdditionalItem(
        val title: String,
        val type: AdditionalReceiptItemType,
        val amount: Int,
        val price: Price,
        val items: List<Item>,
    )
    data class Deposit(
        val price: Price2,
        val title: String,
        val amount: Int,
    )
    data class OtherSettlement(
        val amount: Int,
        val price: Price3,
        val title: String,
    )
    data class Restitution(
        val amount: Int,
        val price: Price4,
        val title: String,
    )
    data class ServiceMemo(
        val amount: Int,
        val price: Price5,
        val title: String,
    )
    /**
     * Both fields are nullable, so each can be null even when the call succeeds, and callers must
     * check them.
     */
    data class Data(
        val customer: Customer?,
        val orderFulfillment: OrderFulfillment?,
    ) : Query.Data
    data class Slot(
        val date: String,
    )
    data class Item(
        val title: String,
        val type: AdditionalReceiptItemType,
        val amount: Int,
        val price: Price1,
    )
    data class OrderFulfillment(
        val orderId: Int,
        val delivery: Delivery?,
        val zalveLia: ZalveLia?,
    )
    data class Delivery(
        val slot: Slot?,
        val status: OrderDeliveryStatus,
        val method: FulfillmentDeliveryMethod?,
    )
    /**
     * Fields such as payments, settlements and refundAmount may be null, while additionalItems is
     * a non-null list that can still be empty.
     */
    data class ZalveLia(
        val invoiceId: String?,
        val primaryPaymentMethod: PaymentMethod,
        val payments: Payments?,
        val groceriesQuantity: Int,
        val groceryNetPrice: GroceryNetPrice,
        val aggregatedSubtotalPrice: AggregatedSubtotalPrice,
        val aggregatedTotalBonusDiscount: AggregatedTotalBonusDiscount?,
        val aggregatedTotalAdditionalItems: AggregatedTotalAdditionalItems,
        val aggregatedTotalPriceSettlement: AggregatedTotalPriceSettlement?,
        val aggregatedTotalPriceBeforeDelivery: AggregatedTotalPriceBeforeDelivery,
        val aggregatedTotalPriceAfterDelivery: AggregatedTotalPriceAfterDelivery?,
        val additionalItems: List<AdditionalItem>,
        val settlements: Settlements?,
        val refundAmount: RefundAmount?,
    )
    /**
     * Amount and Amount1 have the same shape but are separate classes, one per selection position,
     * so Amount(1.0) is not equal to Amount1(1.0).
     */
    data class Amount(
        val amount: Double,
    )
    data class Customer(
        val debitType: DebitType,
    )
    data class ToBePaid(
        val title: String,
        val method: PaymentMethod,
        val amount: Amount1,
    )
    data class AlreadyPaid(
        val title: String,
        val method: PaymentMethod,
        val amount: Amount,
    )
    data class Payments(
        val aggregatedAlreadyPaidTotal: AggregatedAlreadyPaidTotal,
        val alreadyPaid: List<AlreadyPaid>,
        val toBePaid: ToBePaid?,
    )
    data class Price1(
        val amount: Double,
    )
    data class Amount1(
        val amount: Double,
    )
    data class Price(
        val amount: Double,
    )
    /**
     * Price2 through Price5 carry formatted alongside amount because the settlement selections
     * request both, whereas Price and Price1 select amount alone.
     */
    data class Price5(
        val amount: Double,
        val formatted: String,
    )
    data class RefundAmount(
        val amount: Double,
    )
    data class AggregatedTotalPriceAfterDelivery(
        val amount: Double,
    )
    data class Price2(
        val amount: Double,
        val formatted: String,
    )
    data class AggregatedTotalAdditionalItems(
        val amount: Double,
    )
    data class Price3(
        val amount: Double,
        val formatted: String,
    )
    data class Price4(
        val amount: Double,
        val formatted: String,
    )
    /**
     * All four lists are non-null, so no settlements of one kind gives an empty list rather than
     * null.
     */
    data class Settlements(
        val deposits: List<Deposit>,
        val otherSettlements: List<OtherSettlement>,
        val restitutions: List<Restitution>,
        val serviceMemos: List<ServiceMemo>,
    )
    data class AggregatedSubtotalPrice(
        val amount: Double,
    )
    data class GroceryNetPrice(
        val amount: Double,
    )
    data class AggregatedAlreadyPaidTotal(
        val amount: Double,
    )
    data class AggregatedTotalPriceSettlement(
        val amount: Double,
    )
    data class AggregatedTotalBonusDiscount(
        val amount: Double,
    )
    data class AggregatedTotalPriceBeforeDelivery(
        val amount: Double,
    )
}
