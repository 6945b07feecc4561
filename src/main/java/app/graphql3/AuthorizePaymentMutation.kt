/*
 * Describes one GraphQL mutation that sends a payment authorization input and reads back a nested
 * result for the Apollo runtime. The runtime calls name, id and document to identify the
 * operation, serializeVariables to write the single authorizeRequest variable, and adapter to
 * parse the response into AuthorizePaymentData. The response tree runs from AuthorizePaymentData
 * to AuthorizeTransactionResult to an optional Action, which holds a list of Transaction1, one
 * Mutation and an optional Action1. Each nested holder keeps the __typename read before a fragment
 * spread next to that fragment's model, and every class compares, hashes and prints by value over
 * all its fields.
 */
package app.graphql3

import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import app.adapters.PaymentAuthorizationInputAdapter
import app.ixnobex.DeviceChallenge
import app.ixnobex.PaymentMutation
import app.ixnobex.Poll
import app.ixnobex.Redirect2
import app.ixnobex.Transaction
import app.ixnobex.UserChallenge
import app.graphql.adapters.PaymentsAuthorizeTransactionAdapter
import app.model4.MutationResultStatus
import app.model4.PaymentsAuthorizeInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * GraphQL mutation that authorizes a payment and returns the resulting action, error message and status.
 */
class AuthorizePaymentMutation(
  val authorizeRequest: PaymentsAuthorizeInput
) : com.apollographql.apollo3.api.Mutation<AuthorizePaymentMutation.AuthorizePaymentData> {

  /**
   * Operation name, matching the name written after "mutation" in document().
   */
  override fun name(): String = "AuthorizePayment"

  /**
   * Fixed identifier handed to the Apollo runtime; it is a literal, so editing document() leaves
   * it unchanged.
   */
  override fun id(): String = "f1947afab710c97f10940e39bbff813b7a66f58b689452b9f6892ee237c6aee0"

  /**
   * Query text sent to the server; ${'$'} emits a literal dollar sign so Kotlin does not read
   * $authorizeRequest as a string template. Each nested object requests __typename before its
   * fragment spreads, which fills the __typename fields of Transaction1, Mutation and Action1. The
   * inner action selection spreads four fragments on four different action types, so only the
   * fragment whose type condition matches the returned __typename can contribute fields.
   */
  override fun document(): String = "mutation AuthorizePayment(${'$'}authorizeRequest: PaymentsAuthorizeInput!) { paymentsAuthorizeTransaction(authorizeRequest: ${'$'}authorizeRequest) { action { paymentId transactions { __typename ...transaction } mutation { __typename ...paymentMutation } action { __typename ...poll ...redirect ...deviceChallenge ...userChallenge } } errorMessage status } }  fragment transaction on CheckoutPaymentTransaction { id paymentMethod }  fragment operation on PaymentMutationOperation { transactionId operationId error { errorCode } }  fragment paymentMutation on PaymentMutation { mutationId status operations { __typename ...operation } }  fragment poll on CheckoutPollAction { mutationId pollIntervalInMs }  fragment redirect on CheckoutRedirectAction { transactionId uri }  fragment deviceChallenge on DeviceChallengeAction { authorizationId data }  fragment userChallenge on UserChallengeAction { authorizationId data }"

  /**
   * Root of the compiled selection: a field named data of object type Mutation.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

  /**
   * Parses the response JSON into AuthorizePaymentData through
   * PaymentsAuthorizeTransactionAdapter; obj(false) wraps it as an object adapter without
   * buffering.
   */
  override fun adapter(): Adapter<AuthorizePaymentData> = PaymentsAuthorizeTransactionAdapter.obj(false)

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The key must be written before its value and must match the $authorizeRequest variable
    // declared in document().
    writer.name("authorizeRequest")
    // The whole input object goes through its own adapter, so the JSON shape of the variable is
    // decided by PaymentAuthorizationInputAdapter rather than here.
    PaymentAuthorizationInputAdapter.obj(false).toJson(writer, customScalarAdapters, authorizeRequest)
  }

  /**
   * Two instances are equal exactly when their authorizeRequest values are equal, so operations
   * built from equal inputs compare as the same operation.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AuthorizePaymentMutation) return false
    if (authorizeRequest != other.authorizeRequest) return false
    return true
  }

  /**
   * Uses only authorizeRequest, which keeps it consistent with equals.
   */
  override fun hashCode(): Int = authorizeRequest.hashCode()

  override fun toString(): String = "AuthorizePaymentMutation(authorizeRequest=$authorizeRequest)"

  /**
   * Payment result node holding paymentId, the list of transactions, one payment mutation record
   * and an optional follow-up action.
   */
  class Action(
    val paymentId: String,
    val transactions: List<Transaction1>,
    val mutation: Mutation,
    val action: Action1?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Action) return false
      if (paymentId != other.paymentId) return false
      if (transactions != other.transactions) return false
      if (mutation != other.mutation) return false
      if (action != other.action) return false
      return true
    }

    /**
     * Combines fields in declaration order with multiplier 31; a null action adds 0, so with field
     * hashes p, t and m and no action the result is 31*(31*(31*p + t) + m).
     */
    override fun hashCode(): Int {
      var result = paymentId.hashCode()
      result = 31 * result + transactions.hashCode()
      result = 31 * result + mutation.hashCode()
      result = 31 * result + (action?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
      "Action(paymentId=$paymentId, transactions=$transactions, mutation=$mutation, action=$action)"
  }

  /**
   * Holds the polymorphic action: __typename names the concrete type, and poll, redirect,
   * deviceChallenge and userChallenge are each nullable because their fragment applies only when
   * that type matches.
   */
  class Action1(
    val __typename: String,
    val poll: Poll?,
    val redirect: Redirect2?,
    val deviceChallenge: DeviceChallenge?,
    val userChallenge: UserChallenge?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Action1) return false
      if (__typename != other.__typename) return false
      if (poll != other.poll) return false
      if (redirect != other.redirect) return false
      if (deviceChallenge != other.deviceChallenge) return false
      if (userChallenge != other.userChallenge) return false
      return true
    }

    /**
     * Each absent fragment adds 0, so two Action1 values with the same __typename and no fragments
     * hash alike.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (poll?.hashCode() ?: 0)
      result = 31 * result + (redirect?.hashCode() ?: 0)
      result = 31 * result + (deviceChallenge?.hashCode() ?: 0)
      result = 31 * result + (userChallenge?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
      "Action1(__typename=$__typename, poll=$poll, redirect=$redirect, deviceChallenge=$deviceChallenge, userChallenge=$userChallenge)"
  }

  /**
   * Top-level response data; its single field mirrors paymentsAuthorizeTransaction in document().
   */
  class AuthorizePaymentData(
    val paymentsAuthorizeTransaction: AuthorizeTransactionResult
  ) : com.apollographql.apollo3.api.Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AuthorizePaymentData) return false
      if (paymentsAuthorizeTransaction != other.paymentsAuthorizeTransaction) return false
      return true
    }

    override fun hashCode(): Int = paymentsAuthorizeTransaction.hashCode()

    /**
     * Prints under the label Data rather than the class name.
     */
    override fun toString(): String = "Data(paymentsAuthorizeTransaction=$paymentsAuthorizeTransaction)"
  }

  /**
   * This nested class shadows the imported Apollo Mutation inside AuthorizePaymentMutation, which
   * is why the class header names the Apollo interface by its full package; the mutation field of
   * Action refers to this class, not to the interface.
   */
  class Mutation(
    val __typename: String,
    val paymentMutation: PaymentMutation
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

    override fun toString(): String = "Mutation(__typename=$__typename, paymentMutation=$paymentMutation)"
  }

  /**
   * action and errorMessage are nullable while status is always present, so code reading this
   * result has to handle a missing action or message.
   */
  class AuthorizeTransactionResult(
    val action: Action?,
    val errorMessage: String?,
    val status: MutationResultStatus
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AuthorizeTransactionResult) return false
      if (action != other.action) return false
      if (errorMessage != other.errorMessage) return false
      return status == other.status
    }

    /**
     * A null action starts the result at 0 and a null errorMessage adds 0 before status is mixed
     * in.
     */
    override fun hashCode(): Int {
      var result = action?.hashCode() ?: 0
      result = 31 * result + (errorMessage?.hashCode() ?: 0)
      result = 31 * result + status.hashCode()
      return result
    }

    /**
     * Label follows the GraphQL field name paymentsAuthorizeTransaction rather than the class
     * name.
     */
    override fun toString(): String =
      "PaymentsAuthorizeTransaction(action=$action, errorMessage=$errorMessage, status=$status)"
  }

  /**
   * One entry of Action.transactions, pairing __typename with the fields read through the
   * transaction fragment.
   */
  class Transaction1(
    val __typename: String,
    val transaction: Transaction
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Transaction1) return false
      if (__typename != other.__typename) return false
      if (transaction != other.transaction) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + transaction.hashCode()
      return result
    }

    /**
     * Prints under the label Transaction rather than Transaction1.
     */
    override fun toString(): String = "Transaction(__typename=$__typename, transaction=$transaction)"
  }
}
