/*
 * Converts the iDEAL object of the linked-payments response, imported here as IdealPayment, into
 * its model. The model holds a required issuerId string plus a createdDate kept in whatever JSON
 * shape it arrives. toJson always writes both keys, writing null for an absent createdDate.
 */
package app.checkout.graphql

import app.checkout5.CheckoutLinkedPaymentsQuery.IDEAL as IdealPayment
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.StringAdapter

object IssuerAdapter : Adapter<IdealPayment> {
    private val RESPONSE_NAMES = listOf(
        "issuerId",
        "createdDate",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): IdealPayment {
        var _issuerId: String? = null
        var _createdDate: Any? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _issuerId = StringAdapter.fromJson(reader, customScalarAdapters)
                // NullableAnyAdapter keeps createdDate undecoded as an Any?, such as a string,
                // number, map or list, and a missing key gives the same null as an explicit JSON
                // null.
                1 -> _createdDate = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return IdealPayment(
            issuerId = _issuerId!!,
            createdDate = _createdDate,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: IdealPayment) {
        writer.name("issuerId")
        StringAdapter.toJson(writer, customScalarAdapters, value.issuerId)

        writer.name("createdDate")
        NullableAnyAdapter.toJson(writer, customScalarAdapters, value.createdDate)
    }
}
