/*
 * Builds the GraphQL mutation that confirms an order, and reads its result. serializeVariables
 * writes orderId and orderInfo as the request variables. adapter() parses the response into a tree
 * of nested classes. Data holds CheckoutConfirmOrder, which carries a status plus either
 * OrderAndPayments or a list of Error. Each Payment has an optional Action, a Mutation and its
 * Transactions. Every nested class is a value holder whose equals, hashCode and toString are built
 * from all its constructor fields, so two parsed results compare equal field by field.
 */
package app.checkout5

import app.adapters.OrderInputAdapter
import app.checkout.graphql.CheckoutConfirmOrderAdapter
import app.checkout6.CheckoutErrorData
import app.ixnobex.DeviceChallenge
import app.ixnobex.PaymentMutation
import app.ixnobex.Poll
import app.ixnobex.Redirect2
import app.ixnobex.UserChallenge
import app.model4.CheckoutConfirmOrderPayload
import app.model4.MutationResultStatus
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

/**
 * The operation id, name and document are fixed values; only the two constructor arguments change
 * between instances.
 */
class CheckoutConfirmOrderMutation(
  val orderId: Int,
  val orderInfo: CheckoutConfirmOrderPayload,
) : com.apollographql.apollo3.api.Mutation<CheckoutConfirmOrderMutation.Data> {
  
  /**
   * Returned as is; nothing here derives it from document().
   */
  override fun id(): String = "44fdc752cbe592777a2968cfb787f50c60c4a2f20e436c7f6eca94f1f2746721"
  
  override fun name(): String = "CheckoutConfirmOrder"
  
  /**
   * The query text selects order details, payments with their action, mutation and transactions,
   * errors and status, followed by every fragment those selections spread; the nested classes
   * below mirror that shape.
   */
  override fun document(): String =
      "mutation CheckoutConfirmOrder(${'$'}orderId: Int!, ${'$'}orderInfo: CheckoutConfirmOrderPayload!) { checkoutConfirmOrder(orderId: ${'$'}orderId, orderInfo: ${'$'}orderInfo) { data { order { closingDateTime orderMethod reopened } payments { paymentId action { __typename ...poll ...redirect ...deviceChallenge ...userChallenge } mutation { __typename ...paymentMutation } transactions { __typename ...transaction } } } errors { __typename ...CheckoutErrorData } status } }  fragment poll on CheckoutPollAction { mutationId pollIntervalInMs }  fragment redirect on CheckoutRedirectAction { transactionId uri }  fragment deviceChallenge on DeviceChallengeAction { authorizationId data }  fragment userChallenge on UserChallengeAction { authorizationId data }  fragment operation on PaymentMutationOperation { transactionId operationId error { errorCode } }  fragment paymentMutation on PaymentMutation { mutationId status operations { __typename ...operation } }  fragment transaction on CheckoutPaymentTransaction { id paymentMethod }  fragment ProductImageRenditionFragment on ProductImageRendition { height url width }  fragment SearchProductFragment on Product { ageCheck availability { availabilityLabel online { status } } category hasListPrice icons id imagePack(angles: [HERO,ANGLE_2D1]) { angle medium { __typename ...ProductImageRenditionFragment } } isSponsored priceV2 { discount { availability { description endDate startDate } description multipleItemPromotion productCount promotionType segmentId segmentType tieredOffer } now { amount } was { amount } } salesUnitSize shopType title fenvoLorProducts { quantity product { id } } }  fragment CheckoutOrderLineData on CheckoutOrderLine { product { __typename ...SearchProductFragment } available count limitType }  fragment CheckoutErrorItemData on CheckoutErrorData { categoryName errorType orderLines { __typename ...CheckoutOrderLineData } minimalAmount { amount } mov { amount } }  fragment CheckoutErrorData on CheckoutErrorResponse { code message data { __typename ...CheckoutErrorItemData } }"
  
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Each name() must be followed directly by its value, so the order is always a name, then the
    // value, then the next name.
    writer.name("orderId")
    // orderId is written and then the next name, orderInfo, so the object written below lands
    // under that key.
    IntAdapter.toJson(writer, customScalarAdapters, this.orderId)
    writer.name("orderInfo")
    // The payload object is written with OrderInputAdapter, wrapped as an object adapter with its
    // flag set to false.
    OrderInputAdapter.obj(false)
        .toJson(writer, customScalarAdapters, orderInfo)
  }
  
  /**
   * Turns the response JSON into Data through CheckoutConfirmOrderAdapter, wrapped the same way as
   * the variables adapter.
   */
  override fun adapter(): Adapter<Data> = CheckoutConfirmOrderAdapter.obj(false)

  /**
   * Root field named "data" of type Mutation, built with no arguments or selections of its own.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()
  
  /**
   * Two mutations are equal when both variables match; orderInfo is compared through its own
   * equals.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CheckoutConfirmOrderMutation) return false
    if (orderId != other.orderId) return false
    if (orderInfo != other.orderInfo) return false
    return true
  }
  
  /**
   * Same 31-based scheme as the other classes: orderId 5 and an orderInfo hash of 2 give 31 * 5 +
   * 2 = 157.
   */
  override fun hashCode(): Int {
    var result = orderId
    result = 31 * result + orderInfo.hashCode()
    return result
  }
  
  override fun toString(): String =
      "CheckoutConfirmOrderMutation(orderId=${orderId}, orderInfo=${orderInfo})"
  
  class Data(
    val checkoutConfirmOrder: CheckoutConfirmOrder?,
  ) : com.apollographql.apollo3.api.Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (checkoutConfirmOrder != other.checkoutConfirmOrder) return false
      return true
    }
    
    /**
     * A null checkoutConfirmOrder hashes to 0 through Kotlin's nullable hashCode.
     */
    override fun hashCode(): Int = checkoutConfirmOrder.hashCode()
    
    override fun toString(): String = "Data(checkoutConfirmOrder=${checkoutConfirmOrder})"
  }
  
  /**
   * data and errors are both nullable, but status is always present, so callers can branch on
   * status before looking at either list.
   */
  class CheckoutConfirmOrder(
    val data: OrderAndPayments?,
    val errors: List<Error>?,
    val status: MutationResultStatus,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is CheckoutConfirmOrder) return false
      if (data != other.data) return false
      if (errors != other.errors) return false
      if (status != other.status) return false
      return true
    }
    
    override fun hashCode(): Int {
      // A null data or errors contributes 0, so data null, errors null and a status hash of 7 give
      // 31 * (31 * 0 + 0) + 7 = 7.
      var result = data.hashCode()
      result = 31 * result + errors.hashCode()
      result = 31 * result + status.hashCode()
      return result
    }
    
    override fun toString(): String =
        "CheckoutConfirmOrder(data=${data}, errors=${errors}, status=${status})"
  }
  
  /**
   * order may be null while payments is always a list, possibly empty.
   */
  class OrderAndPayments(
    val order: Order?,
    val payments: List<Payment>,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OrderAndPayments) return false
      if (order != other.order) return false
      if (payments != other.payments) return false
      return true
    }
    
    override fun hashCode(): Int {
      var result = order.hashCode()
      result = 31 * result + payments.hashCode()
      return result
    }
    
    /**
     * The text printed here uses its own label rather than the class name.
     */
    override fun toString(): String = "Data1(order=${order}, payments=${payments})"
  }
  
  class Order(
    val closingDateTime: String,
    val orderMethod: Int,
    val reopened: Int,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Order) return false
      if (closingDateTime != other.closingDateTime) return false
      if (orderMethod != other.orderMethod) return false
      if (reopened != other.reopened) return false
      return true
    }
    
    override fun hashCode(): Int {
      var result = closingDateTime.hashCode()
      result = 31 * result + orderMethod.hashCode()
      result = 31 * result + reopened.hashCode()
      return result
    }
    
    override fun toString(): String =
        "Order(closingDateTime=${closingDateTime}, orderMethod=${orderMethod}, reopened=${reopened})"
  }
  
  /**
   * action is optional while mutation and transactions are always present.
   */
  class Payment(
    val paymentId: String,
    val action: Action?,
    val mutation: Mutation,
    val transactions: List<Transaction>,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Payment) return false
      if (paymentId != other.paymentId) return false
      if (action != other.action) return false
      if (mutation != other.mutation) return false
      if (transactions != other.transactions) return false
      return true
    }
    
    override fun hashCode(): Int {
      var result = paymentId.hashCode()
      result = 31 * result + action.hashCode()
      result = 31 * result + mutation.hashCode()
      result = 31 * result + transactions.hashCode()
      return result
    }
    
    override fun toString(): String =
        "Payment(paymentId=${paymentId}, action=${action}, mutation=${mutation}, transactions=${transactions})"
  }
  
  /**
   * Each fragment field is filled only when the action's type matches that fragment's type
   * condition, so every one of them is nullable; __typename tells which type the server sent.
   */
  class Action(
    val __typename: String,
    val poll: Poll?,
    val redirect: Redirect2?,
    val deviceChallenge: DeviceChallenge?,
    val userChallenge: UserChallenge?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Action) return false
      if (__typename != other.__typename) return false
      if (poll != other.poll) return false
      if (redirect != other.redirect) return false
      if (deviceChallenge != other.deviceChallenge) return false
      if (userChallenge != other.userChallenge) return false
      return true
    }
    
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      // Nulls add 0 here, which gives the same result as calling hashCode on the nullable value
      // directly.
      result = 31 * result + (poll?.hashCode() ?: 0)
      result = 31 * result + (redirect?.hashCode() ?: 0)
      result = 31 * result + (deviceChallenge?.hashCode() ?: 0)
      result = 31 * result + (userChallenge?.hashCode() ?: 0)
      return result
    }
    
    override fun toString(): String =
        "Action(__typename=${__typename}, poll=${poll}, redirect=${redirect}, deviceChallenge=${deviceChallenge}, userChallenge=${userChallenge})"
  }
  
  /**
   * paymentMutation is non-null because the fragment is spread on the field's own type.
   */
  class Mutation(
    val __typename: String,
    val paymentMutation: PaymentMutation,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Mutation) return false
      if (__typename != other.__typename) return false
      if (paymentMutation != other.paymentMutation) return false
      return true
    }
    
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + paymentMutation.hashCode()
      return result
    }
    
    override fun toString(): String = "Mutation(__typename=${__typename}, paymentMutation=${paymentMutation})"
  }
  
  class Transaction(
    val __typename: String,
    val transaction: app.ixnobex.Transaction,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Transaction) return false
      if (__typename != other.__typename) return false
      if (transaction != other.transaction) return false
      return true
    }
    
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + transaction.hashCode()
      return result
    }
    
    override fun toString(): String =
        "Transaction(__typename=${__typename}, transaction=${transaction})"
  }
  
  class Error(
    val __typename: String,
    val checkoutErrorData: CheckoutErrorData,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Error) return false
      if (__typename != other.__typename) return false
      if (checkoutErrorData != other.checkoutErrorData) return false
      return true
    }
    
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + checkoutErrorData.hashCode()
      return result
    }
    
    override fun toString(): String =
        "Error(__typename=${__typename}, checkoutErrorData=${checkoutErrorData})"
  }
}
