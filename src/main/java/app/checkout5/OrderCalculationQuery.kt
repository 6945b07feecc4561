package app.checkout5

import G6.B_2
import G6.C_2
import G6.E_2
import G6.G_2
import G6.d_2
import G6.p_2
import app.checkout.graphql.OrderDataAdapter
import app.checkout6.OrderCalculation
import app.adapters.ViewEnumAdapter
import app.model4.PaymentMethod
import K6.g_2

/**
 * Each optional argument is an E_2 wrapper, so "not sent" is kept apart from "sent as null".
 */
data class OrderCalculationQuery(
    val orderId: Int,
    val nplCardId: E_2<String?>,
    val maxDorviRelBookletQuantity: E_2<Int?>,
    val paymentMethod: E_2<PaymentMethod?>,
    val appliedDorviRelBookletQuantity: E_2<Int?> = E_2.a_2.a
) : G_2<OrderCalculationQuery.Data> {
    override fun id(): String {
        return "c5800b284410c59f6a047c1f95d4227c2d77b44d4991f0057c49d52ff2e1d817"
    }

    override fun name(): String {
        return "OrderCalculation"
    }

    override fun b(): String {
        return "query OrderCalculation(\$orderId: Int!, \$nplCardId: String, \$maxDorviRelBookletQuantity: Int, \$paymentMethod: PaymentMethod, \$appliedDorviRelBookletQuantity: Int) { order(id: \$orderId) { __typename ...OrderCalculation } }  fragment OrderCalculation on Order { id receipt { subTotal { amount } netPrice { amount } totalBonusDiscount { amount } } checkoutCalculation(nplCardId: \$nplCardId, maxDorviRelBookletQuantity: \$maxDorviRelBookletQuantity, paymentMethod: \$paymentMethod, appliedDorviRelBookletQuantity: \$appliedDorviRelBookletQuantity) { additionalInfo groceriesQuantity totalPrice { amount } paymentAmount { amount } additionalItems { title type amount price { amount } items { title type amount price { amount } } } walletOptions { dorviRelPaymentAmount { bookletQuantity discount { amount } paymentAmount { amount } } } prepayments { idealPayments { shortDate amount { amount } } } wallet { settlements { amount { amount } } } } delivery { delivererMessage } }"
    }

    /**
     * orderId is always written because the query declares it Int!; the other four are written
     * only when wrapped as E_2.c_2, so the rest are left out of the variables.
     */
    override fun c(writer: g_2, customScalarAdapters: p_2) {
        writer.J1("orderId")
        d_2.b.b(writer, customScalarAdapters, orderId)
        if (nplCardId is E_2.c_2) {
            writer.J1("nplCardId")
            // The nullable wrapper lets a present value still be serialized as null.
            d_2.d(d_2.f).b(writer, customScalarAdapters, nplCardId)
        }
        if (maxDorviRelBookletQuantity is E_2.c_2) {
            writer.J1("maxDorviRelBookletQuantity")
            d_2.d(d_2.h).b(writer, customScalarAdapters, maxDorviRelBookletQuantity)
        }
        if (paymentMethod is E_2.c_2) {
            writer.J1("paymentMethod")
            // PaymentMethod goes through ViewEnumAdapter, so its serialized form must match the
            // server's PaymentMethod enum.
            d_2.d(d_2.b(ViewEnumAdapter.INSTANCE)).b(writer, customScalarAdapters, paymentMethod)
        }
        if (appliedDorviRelBookletQuantity is E_2.c_2) {
            writer.J1("appliedDorviRelBookletQuantity")
            d_2.d(d_2.h).b(writer, customScalarAdapters, appliedDorviRelBookletQuantity)
        }
    }

    override fun a(): B_2<Data> {
        return d_2.c(OrderDataAdapter.INSTANCE, false)
    }


    data class Data(
        val order: Order?
    ) : C_2.a_2

    /**
     * The query spreads the OrderCalculation fragment on Order, so its fields are read into
     * orderCalculation instead of sitting on Order directly.
     */
    data class Order(
        val __typename: String,
        val orderCalculation: OrderCalculation
    )
}
