/*
 * Defines a GraphQL query that asks for order fulfillments, optionally filtered by status and
 * limited by size. It supplies the query text and operation name, writes its variables to JSON,
 * and parses responses into Data through OrderFulfillmentsAdapter. Each variable is written only
 * when it is Optional.Present.
 */
package app.graphql3

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import app.adapters.VariantEnumAdapter
import app.ixnobex.OrderFulfillment
import app.graphql.adapters.OrderFulfillmentsAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import app.model4.FulfillmentStatus

/**
 * Both variables default to Optional.Absent, so FetchOrderFulfillmentsQuery() sends no variables
 * at all.
 */
data class FetchOrderFulfillmentsQuery(
    val status: Optional<FulfillmentStatus?> = Optional.Absent,
    val size: Optional<Int?> = Optional.Absent
) : Query<FetchOrderFulfillmentsQuery.Data> {
    data class Data(
        val orderFulfillments: OrderFulfillments?
    ) : Query.Data

    data class OrderFulfillments(
        val result: List<Result>?
    )

    /**
     * __typename is non-null and matches the `__typename` selection in the query text;
     * orderFulfillment holds the fields the fragment selects.
     */
    data class Result(
        val __typename: String,
        val orderFulfillment: OrderFulfillment
    )

    override fun id(): String = "3e545d0ff310ee6f98a44e15dc293b0388ddee8eda8a45bc1cae6d2b34108559"

    override fun name(): String = "FetchOrderFulfillments"

    /**
     * ${'$'} produces a literal dollar sign, since a bare $status would be read as a Kotlin string
     * template.
     */
    override fun document(): String =
            "query FetchOrderFulfillments(${'$'}status: FulfillmentStatus, ${'$'}size: Int) { orderFulfillments(status: ${'$'}status, size: ${'$'}size) { result { __typename ...OrderFulfillment } } }  fragment OrderFulfillment on Fulfillment { orderId delivery { deliveryMessage method slot { date } status } reopenable isSubscriptionOrder totalPrice { totalPrice { amount } } }"

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    override fun adapter(): Adapter<Data> = OrderFulfillmentsAdapter.obj(false)

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        // An Absent value leaves the key out, while Present(null) writes "status": null.
        if (status is Optional.Present) {
            writer.name("status")
            // present() unwraps the Optional and nullable() lets a null pass through before
            // VariantEnumAdapter writes the value.
            VariantEnumAdapter.nullable().present().toJson(writer, customScalarAdapters, status)
        }
        if (size is Optional.Present) {
            writer.name("size")
            // NullableIntAdapter already allows null, so only present() is needed to unwrap size.
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, size)
        }
    }
}
