/*
 * Maps PaymentStatusQuery.PaymentStatusData to and from JSON; its one enum field,
 * subscriptionPaymentIDealStatusV2, travels as its raw string.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.PaymentStatusQuery
import app.model4.SubscriptionPaymentStatus

object SubscriptionIdealStatusAdapter : Adapter<PaymentStatusQuery.PaymentStatusData> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaymentStatusQuery.PaymentStatusData {
        var subscriptionPaymentIDealStatusV2: SubscriptionPaymentStatus? = null

        while (reader.selectName(responseNames) == 0) {
            // A JSON null makes nextString()!! throw. A string that matches no
            // SubscriptionPaymentStatus rawValue becomes UNKNOWN__, so unrecognized strings do not
            // fail parsing.
            val rawValue = reader.nextString()!!
            subscriptionPaymentIDealStatusV2 = SubscriptionPaymentStatus.values().firstOrNull { it.rawValue == rawValue } ?: SubscriptionPaymentStatus.UNKNOWN__
        }
        // If the field never appears, the loop exits at once and the !! throws
        // NullPointerException.
        return PaymentStatusQuery.PaymentStatusData(
                subscriptionPaymentIDealStatusV2 = subscriptionPaymentIDealStatusV2!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaymentStatusQuery.PaymentStatusData) {
        writer.name("subscriptionPaymentIDealStatusV2")
        // The enum is written back as its rawValue, the form that fromJson compares against.
        writer.value(value.subscriptionPaymentIDealStatusV2.rawValue)
    }

    val responseNames = listOf(
            "subscriptionPaymentIDealStatusV2")
}
