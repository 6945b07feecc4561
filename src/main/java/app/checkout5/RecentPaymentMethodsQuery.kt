/*
 * Fetches the payment methods used on recent orders. The query takes no variables and asks for up
 * to ten closed, non-cancelled order fulfillments, each with its order id and primary payment
 * method. OrderFulfillmentsAdapter parses the response into the nested Data types, where the
 * result list and each ZalveLia may be null.
 */
package app.checkout5

import com.apollographql.apollo3.api.json.JsonWriter
import app.checkout.graphql.OrderFulfillmentsAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import app.model4.PaymentMethod
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.obj

class RecentPaymentMethodsQuery : Query<RecentPaymentMethodsQuery.Data> {

  override fun id(): String = "7d45c4a481634e2c657fa773fdc3a161c21e34f4afc7fc00fcc9eaff2dc032a3"

  override fun name(): String = "RecentPaymentMethods"

  override fun document(): String = "query RecentPaymentMethods { orderFulfillments(status: CLOSED, includeCancelledOrders: false, size: 10) { result { orderId zalveLia { primaryPaymentMethod } } } }"

  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  override fun adapter(): Adapter<Data> = OrderFulfillmentsAdapter.obj(false)

  // This query has no variables to write.
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  /**
   * Any two instances are equal because the query holds no state, and hashCode uses the class hash
   * to stay consistent with this.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int = RecentPaymentMethodsQuery::class.hashCode()
  data class Data(val orderFulfillments: OrderFulfillments?) : Query.Data

  data class OrderFulfillments(val result: List<Result>?)

  data class Result(
    val orderId: Int,
    val zalveLia: ZalveLia?,
  )

  data class ZalveLia(val primaryPaymentMethod: PaymentMethod)
}
