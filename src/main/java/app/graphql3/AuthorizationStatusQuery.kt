/*
 * Describes one GraphQL query that asks the server for the authorization status of a payment,
 * keyed by a payment id and a mutation id. serializeVariables writes the two constructor values as
 * the query's variables. document() supplies the query text, and adapter() reads a response into
 * the nested Data, PaymentsAuthorizationStatus, Transaction, Mutation and Action classes. Those
 * classes mirror the selection in document(): transactions and mutation wrap fragment objects from
 * app.ixnobex, and action may carry any of four fragments. Every class here compares by value over
 * all its fields.
 */
package app.graphql3

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import app.ixnobex.DeviceChallenge
import app.ixnobex.PaymentMutation
import app.ixnobex.Poll
import app.ixnobex.Redirect2
import app.ixnobex.UserChallenge
import app.graphql.adapters.AuthorizationStatusAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class AuthorizationStatusQuery(val paymentId: String, val mutationId: String) : Query<AuthorizationStatusQuery.Data> {
    /**
     * Returns a field named "data" of object type Query, with no arguments or selections of its
     * own; the expression body builds a new instance on every call.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    /**
     * obj(false) wraps the adapter so it reads the response as a JSON object, with buffering
     * turned off.
     */
    override fun adapter(): Adapter<Data> {
        return AuthorizationStatusAdapter.obj(false)
    }

    /**
     * The selection must stay in step with the classes below: paymentId, transactions, mutation
     * and action map to PaymentsAuthorizationStatus, and each fragment spread under action has a
     * nullable field in Action. Both variables are declared String!, which matches the non-null
     * constructor parameters.
     */
    override fun document(): String {
        return "query AuthorizationStatus(\$paymentId: String!, \$mutationId: String!) { paymentsAuthorizationStatus(paymentId: \$paymentId, mutationId: \$mutationId) { paymentId transactions { __typename ...transaction } mutation { __typename ...paymentMutation } action { __typename ...poll ...redirect ...deviceChallenge ...userChallenge } } }  fragment transaction on CheckoutPaymentTransaction { id paymentMethod }  fragment operation on PaymentMutationOperation { transactionId operationId error { errorCode } }  fragment paymentMutation on PaymentMutation { mutationId status operations { __typename ...operation } }  fragment poll on CheckoutPollAction { mutationId pollIntervalInMs }  fragment redirect on CheckoutRedirectAction { transactionId uri }  fragment deviceChallenge on DeviceChallengeAction { authorizationId data }  fragment userChallenge on UserChallengeAction { authorizationId data }"
    }

    /**
     * The identifier is a constant and does not depend on paymentId or mutationId, so every
     * instance reports the same value.
     */
    override fun id(): String {
        return "6527478008be4bb9e531dd9ea80cdddd7ec9e55a879e774e0a5e8a9ae4217f56"
    }

    override fun name(): String {
        return "AuthorizationStatus"
    }

    /**
     * Writes only name/value pairs, paymentId and then mutationId, without opening or closing an
     * object; the names must match the variables declared in document().
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("paymentId")
        StringAdapter.toJson(writer, customScalarAdapters, paymentId)
        writer.name("mutationId")
        StringAdapter.toJson(writer, customScalarAdapters, mutationId)
    }

    override fun toString(): String {
        val activity = StringBuilder().apply {
            append("AuthorizationStatusQuery(")
            append("paymentId=")
            append(paymentId)
            append(", ")
            append("mutationId=")
            append(mutationId)
            append(")")
        }
        return activity.toString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is AuthorizationStatusQuery) {
            if (paymentId != other.paymentId) return false
            if (mutationId != other.mutationId) return false
            return true
        }
        return false
    }

    /**
     * Combines the two hashes in the order equals compares them; for paymentId "a" (hash 97) and
     * mutationId "b" (hash 98) the result is 31 * 97 + 98 = 3105.
     */
    override fun hashCode(): Int {
        var result = paymentId.hashCode()
        result = 31 * result + mutationId.hashCode()
        return result
    }

    /**
     * paymentsAuthorizationStatus is nullable, and hashCode gives 0 when it is null, so two empty
     * responses hash alike.
     */
    class Data(val paymentsAuthorizationStatus: PaymentsAuthorizationStatus?) : Query.Data {
        override fun toString(): String {
            return "Data(paymentsAuthorizationStatus=$paymentsAuthorizationStatus)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other is Data) {
                if (paymentsAuthorizationStatus != other.paymentsAuthorizationStatus) return false
                return true
            }
            return false
        }

        override fun hashCode(): Int {
            return paymentsAuthorizationStatus?.hashCode() ?: 0
        }
    }

    /**
     * paymentId, transactions and mutation are non-null while action may be null, so callers must
     * handle a missing action.
     */
    class PaymentsAuthorizationStatus(
        val paymentId: String,
        val transactions: List<Transaction>,
        val mutation: Mutation,
        val action: Action?
    ) {
        override fun toString(): String {
            return "PaymentsAuthorizationStatus(" +
                    "paymentId=$paymentId, " +
                    "transactions=$transactions, " +
                    "mutation=$mutation, " +
                    "action=$action)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other is PaymentsAuthorizationStatus) {
                if (paymentId != other.paymentId) return false
                if (transactions != other.transactions) return false
                if (mutation != other.mutation) return false
                if (action != other.action) return false
                return true
            }
            return false
        }

        /**
         * Folds the four fields in constructor order with the factor 31 and uses 0 for a null
         * action, which keeps it consistent with equals.
         */
        override fun hashCode(): Int {
            var result = paymentId.hashCode()
            result = 31 * result + transactions.hashCode()
            result = 31 * result + mutation.hashCode()
            result = 31 * result + (action?.hashCode() ?: 0)
            return result
        }
    }

    /**
     * This nested class shadows app.ixnobex.Transaction, so the fragment type must be written
     * with its full package name.
     */
    class Transaction(val typename: String, val transaction: app.ixnobex.Transaction) {
        /**
         * typename holds the __typename value that the query selects next to the transaction
         * fragment.
         */
        override fun toString(): String {
            return "Transaction(__typename=$typename, transaction=$transaction)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other is Transaction) {
                if (typename != other.typename) return false
                if (transaction != other.transaction) return false
                return true
            }
            return false
        }

        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + transaction.hashCode()
            return result
        }
    }

    /**
     * Pairs the __typename selected for mutation with the fields of the paymentMutation fragment.
     */
    class Mutation(val typename: String, val paymentMutation: PaymentMutation) {
        override fun toString(): String {
            return "Mutation(__typename=$typename, paymentMutation=$paymentMutation)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other is Mutation) {
                if (typename != other.typename) return false
                if (paymentMutation != other.paymentMutation) return false
                return true
            }
            return false
        }

        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + paymentMutation.hashCode()
            return result
        }
    }

    /**
     * Holds one nullable field for each fragment spread under action in document(). Each of those
     * fragments is declared on a different type, and typename records the concrete type the server
     * reported.
     */
    class Action(
        val typename: String,
        val poll: Poll?,
        val redirect: Redirect2?,
        val deviceChallenge: DeviceChallenge?,
        val userChallenge: UserChallenge?
    ) {
        override fun toString(): String {
            return "Action(" +
                    "__typename=$typename, " +
                    "poll=$poll, " +
                    "redirect=$redirect, " +
                    "deviceChallenge=$deviceChallenge, " +
                    "userChallenge=$userChallenge)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other is Action) {
                if (typename != other.typename) return false
                if (poll != other.poll) return false
                if (redirect != other.redirect) return false
                if (deviceChallenge != other.deviceChallenge) return false
                if (userChallenge != other.userChallenge) return false
                return true
            }
            return false
        }

        /**
         * Each absent fragment adds 0 before the next multiplication by 31, so the hash stays
         * defined whichever fragments are null and agrees with equals.
         */
        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + (poll?.hashCode() ?: 0)
            result = 31 * result + (redirect?.hashCode() ?: 0)
            result = 31 * result + (deviceChallenge?.hashCode() ?: 0)
            result = 31 * result + (userChallenge?.hashCode() ?: 0)
            return result
        }
    }
}
