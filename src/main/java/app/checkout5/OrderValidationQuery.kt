/*
 * Asks the server whether one order can be checked out. It sends an integer order id and gets back
 * a validity flag plus a list of errors, each carrying the CheckoutErrorData fragment.
 * serializeVariables writes the single orderId variable, and the adapter from ValidateOrderAdapter
 * turns the response into the nested Data types below. Equality, hashing and toString depend on
 * orderId alone, so two queries for the same order compare equal.
 */
package app.checkout5

import com.apollographql.apollo3.api.json.JsonWriter
import app.checkout.graphql.ValidateOrderAdapter
import app.checkout6.CheckoutErrorData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.obj

class OrderValidationQuery(val orderId: Int) : Query<OrderValidationQuery.Data> {

  override fun id(): String = "5f159de24f2bc27ecf52e7d6c84f1dfa59e261714688bdc6e34e8c00dc9547e3"

  override fun name(): String = "OrderValidation"

  /**
   * The text carries every fragment reached from CheckoutErrorData, down through order lines,
   * products and image renditions. A fragment spread can only be resolved when its definition is
   * sent with the operation.
   */
  override fun document(): String = "query OrderValidation(\$orderId: Int!) { checkoutValidateOrder(orderId: \$orderId) { valid errors { __typename ...CheckoutErrorData } } }  fragment ProductImageRenditionFragment on ProductImageRendition { height url width }  fragment SearchProductFragment on Product { ageCheck availability { availabilityLabel online { status } } category hasListPrice icons id imagePack(angles: [HERO,ANGLE_2D1]) { angle medium { __typename ...ProductImageRenditionFragment } } isSponsored priceV2 { discount { availability { description endDate startDate } description multipleItemPromotion productCount promotionType segmentId segmentType tieredOffer } now { amount } was { amount } } salesUnitSize shopType title fenvoLorProducts { quantity product { id } } }  fragment CheckoutOrderLineData on CheckoutOrderLine { product { __typename ...SearchProductFragment } available count limitType }  fragment CheckoutErrorItemData on CheckoutErrorData { categoryName errorType orderLines { __typename ...CheckoutOrderLineData } minimalAmount { amount } mov { amount } }  fragment CheckoutErrorData on CheckoutErrorResponse { code message data { __typename ...CheckoutErrorItemData } }"

  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  override fun adapter(): Adapter<Data> = ValidateOrderAdapter.obj(false)

  /**
   * Emits only the orderId name and value, with no enclosing object, so an object must already be
   * open on writer. An orderId of 42 is written as "orderId": 42.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("orderId")
    IntAdapter.toJson(writer, customScalarAdapters, this.orderId)
  }

  override fun toString(): String = buildString {
    append("OrderValidationQuery(")
    append("orderId=")
    append(this@OrderValidationQuery.orderId)
    append(")")
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is OrderValidationQuery) {
      return false
    }
    return this.orderId == other.orderId
  }

  /**
   * Uses orderId itself as the hash, which agrees with equals: a query for order 42 hashes to 42.
   */
  override fun hashCode(): Int = this.orderId
  data class Data(val checkoutValidateOrder: CheckoutValidateOrder?) : Query.Data

  data class CheckoutValidateOrder(
    val valid: Boolean,
    val errors: List<Error?>,
  )

  /**
   * __typename is kept beside the fragment data so the concrete error type is still known after
   * parsing.
   */
  data class Error(val __typename: String, val checkoutErrorData: CheckoutErrorData)
}
