/*
 * Describes a GraphQL query that reads the delivery tracking details of one order, nested as
 * order, then delivery, then elveLor. A caller builds it with an optional orderId:
 * serializeVariables writes that variable, document supplies the query text, and adapter turns the
 * JSON response into Data. Order, Delivery and the elveLor field are each nullable, so readers
 * must null-check at every level before reaching ElveLor.
 */
package app.graphql3

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import app.graphql.adapters.OrderWrapperAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import app.model4.DeliveryElveLorInformationState
import app.model4.DeliveryElveLorOrderType
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

data class FetchOrderElveLorQuery(
    val orderId: Optional<Int?> = Optional.Absent
) : Query<FetchOrderElveLorQuery.Data> {
    override fun document(): String =
        "query FetchOrderElveLor(\$orderId: Int) { order(id: \$orderId) { delivery { elveLor { orderId state orderType deliveryMessage messageContainsDeliveryEta startEstimatedTimeArrival endEstimatedTimeArrival } } } }"

    override fun name(): String = "FetchOrderElveLor"

    override fun id(): String =
        "15b8e2145375f4986612e35a8eba96f54e8691bf15079227a70f32a9bc84039c"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // An absent orderId is left out of the variables
        if (orderId is Optional.Present) {
            writer.name("orderId")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, orderId)
        }
    }

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    override fun adapter(): Adapter<Data> {
        return OrderWrapperAdapter.obj(false)
    }

    data class Data(
        val order: Order?
    ) : Query.Data

    data class Order(
        val delivery: Delivery?
    )

    data class Delivery(
        val elveLor: ElveLor?
    )

    data class ElveLor(
        val orderId: Int,
        val state: DeliveryElveLorInformationState,
        val orderType: DeliveryElveLorOrderType,
        val deliveryMessage: String,
        val messageContainsDeliveryEta: Boolean,
        val startEstimatedTimeArrival: Any?,
        val endEstimatedTimeArrival: Any?
    )

}
