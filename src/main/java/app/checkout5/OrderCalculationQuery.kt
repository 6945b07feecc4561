/*
 * Builds the GraphQL query that fetches an order's price breakdown and checkout calculation.
 * Optional card, booklet and payment method inputs are passed into checkoutCalculation. The
 * document selects the order's fields through the OrderCalculation fragment, and the parsed
 * fragment is stored in Order.orderCalculation as app.checkout6.OrderCalculation.
 * serializeVariables turns the constructor arguments into request variables, adapter() passes
 * response parsing to OrderDataAdapter, and Data wraps the nullable order.
 */
package app.checkout5

import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.checkout.graphql.OrderDataAdapter
import app.checkout6.OrderCalculation
import app.adapters.ViewEnumAdapter
import app.model4.PaymentMethod
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Each optional argument is an Optional wrapper, so "not sent" is kept apart from "sent as null".
 */
data class OrderCalculationQuery(
    val orderId: Int,
    val nplCardId: Optional<String?>,
    val maxDorviRelBookletQuantity: Optional<Int?>,
    val paymentMethod: Optional<PaymentMethod?>,
    val appliedDorviRelBookletQuantity: Optional<Int?> = Optional.Absent
) : Query<OrderCalculationQuery.Data> {
    override fun id(): String {
        return "c5800b284410c59f6a047c1f95d4227c2d77b44d4991f0057c49d52ff2e1d817"
    }

    override fun name(): String {
        return "OrderCalculation"
    }

    override fun document(): String {
        return "query OrderCalculation(\$orderId: Int!, \$nplCardId: String, \$maxDorviRelBookletQuantity: Int, \$paymentMethod: PaymentMethod, \$appliedDorviRelBookletQuantity: Int) { order(id: \$orderId) { __typename ...OrderCalculation } }  fragment OrderCalculation on Order { id receipt { subTotal { amount } netPrice { amount } totalBonusDiscount { amount } } checkoutCalculation(nplCardId: \$nplCardId, maxDorviRelBookletQuantity: \$maxDorviRelBookletQuantity, paymentMethod: \$paymentMethod, appliedDorviRelBookletQuantity: \$appliedDorviRelBookletQuantity) { additionalInfo groceriesQuantity totalPrice { amount } paymentAmount { amount } additionalItems { title type amount price { amount } items { title type amount price { amount } } } walletOptions { dorviRelPaymentAmount { bookletQuantity discount { amount } paymentAmount { amount } } } prepayments { idealPayments { shortDate amount { amount } } } wallet { settlements { amount { amount } } } } delivery { delivererMessage } }"
    }

    /**
     * orderId is always written because the query declares it Int!; the other four are written
     * only when wrapped as Optional.Present, so the rest are left out of the variables.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("orderId")
        IntAdapter.toJson(writer, customScalarAdapters, orderId)
        if (nplCardId is Optional.Present) {
            writer.name("nplCardId")
            // present() unwraps the Present value, and NullableStringAdapter writes JSON null when
            // that value is null, so Optional.Present(null) sends an explicit null while Absent
            // sends nothing.
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, nplCardId)
        }
        if (maxDorviRelBookletQuantity is Optional.Present) {
            writer.name("maxDorviRelBookletQuantity")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, maxDorviRelBookletQuantity)
        }
        if (paymentMethod is Optional.Present) {
            writer.name("paymentMethod")
            // The value goes through ViewEnumAdapter made nullable, so Present(null) becomes JSON
            // null and a non-null PaymentMethod is handed to ViewEnumAdapter.
            ViewEnumAdapter.nullable().present().toJson(writer, customScalarAdapters, paymentMethod)
        }
        // appliedDorviRelBookletQuantity defaults to Absent in the constructor, so callers that
        // omit it leave this variable out of the request entirely.
        if (appliedDorviRelBookletQuantity is Optional.Present) {
            writer.name("appliedDorviRelBookletQuantity")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, appliedDorviRelBookletQuantity)
        }
    }

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    override fun adapter(): Adapter<Data> {
        // obj(false) wraps OrderDataAdapter as an unbuffered object adapter, and parsing of the
        // order and its fragment is left to that adapter.
        return OrderDataAdapter.obj(false)
    }


    /**
     * order is nullable, so a null order in the response parses to Data(order = null) rather than
     * failing here.
     */
    data class Data(
        val order: Order?
    ) : Query.Data

    /**
     * __typename is selected explicitly in the document next to the fragment spread, and
     * orderCalculation holds the fields that the fragment selects.
     */
    data class Order(
        val __typename: String,
        val orderCalculation: OrderCalculation
    )
}
