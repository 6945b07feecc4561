/*
 * Builds the subscriptionPaymentIDealStatusV2 query, which looks up a payment's status from three
 * variables, and models its single-field reply. serializeVariables writes application, id and
 * params in that order. SubscriptionIdealStatusAdapter reads the answer into PaymentStatusData,
 * which holds one SubscriptionPaymentStatus value. Both the query and its result compare by value
 * over their fields.
 */
package app.graphql3

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import app.graphql.adapters.SubscriptionIdealStatusAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Query
import app.adapters.KeyValueAdapter
import app.model4.KeyValueInput
import app.model4.SubscriptionPaymentStatus
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

class PaymentStatusQuery(
    val application: String,
    val id: String,
    val params: List<KeyValueInput>
) : Query<PaymentStatusQuery.PaymentStatusData> {
    /**
     * The selected field has no sub-selection in document(), so the whole result is this one value
     * rather than a nested object.
     */
    class PaymentStatusData(val subscriptionPaymentIDealStatusV2: SubscriptionPaymentStatus) : Query.Data {
        override fun toString() = "Data(subscriptionPaymentIDealStatusV2=$subscriptionPaymentIDealStatusV2)"

        override fun hashCode() = subscriptionPaymentIDealStatusV2.hashCode()

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PaymentStatusData) return false
            if (subscriptionPaymentIDealStatusV2 != other.subscriptionPaymentIDealStatusV2) return false

            return true
        }
    }

    override fun document(): String {
        // The Kotlin property id is sent as the variable $id but reaches the server as the
        // paymentId argument, and params becomes queryParams. All three variables are declared
        // non-null, and params may not contain null entries.
        return "query PaymentStatus(\$application: String!, \$id: String!, \$params: [KeyValueInput!]!) { subscriptionPaymentIDealStatusV2(application: \$application, paymentId: \$id, queryParams: \$params) }"
    }

    override fun name(): String {
        return "PaymentStatus"
    }

    override fun id(): String {
        return "2d1b207678c42e1881e292f33f6f531841db1dfac51087950c953992c8eb1eb1"
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("application")
        StringAdapter.toJson(writer, customScalarAdapters, application)
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, this.id)
        writer.name("params")
        // list() wraps the element adapter so params is written as a JSON array, and an empty list
        // writes [].
        KeyValueAdapter.obj(false).list().toJson(writer, customScalarAdapters, params)
    }

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    override fun adapter(): Adapter<PaymentStatusData> {
        return SubscriptionIdealStatusAdapter.obj(false)
    }

    override fun toString() = "PaymentStatusQuery(application=$application, id=$id, params=$params)"

    /**
     * Hash order follows application, id, then params, the same fields that equals compares.
     */
    override fun hashCode(): Int {
        var result = application.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + params.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentStatusQuery) return false
        if (application != other.application) return false
        if (id != other.id) return false
        if (params != other.params) return false

        return true
    }
}
