/*
 * Declares a GraphQL query that reads the state of one order, chosen by an optional integer id.
 * The query keeps three cases for orderId apart. An absent value is never sent, a present null is
 * sent as an explicit null, and a present number is sent as that number. The response holds a
 * nullable order whose state is a non-null OrderState.
 */
package app.graphql3

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import app.graphql.adapters.OrderAdapter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import app.model4.OrderState
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

public data class FetchOrderStateQuery(
  public val orderId: Optional<Int?> = Optional.Absent,
) : Query<FetchOrderStateQuery.Data> {
  override fun id(): String = "ab48f8947361efa3e973f1bcf9cd38231f6963274fd1efad1da474174fa6cc81"

  override fun name(): String = "FetchOrderState"

  override fun document(): String =
      "query FetchOrderState(${'$'}orderId: Int) { order(id: ${'$'}orderId) { state } }"

  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  override fun adapter(): Adapter<Data> = OrderAdapter2.obj(false)

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
    // An absent orderId is left out of the variables entirely.
    if (orderId is Optional.Present) {
      writer.name("orderId")
      // present() unwraps the Present value. For example, Optional.Present(42) writes "orderId":
      // 42 and Optional.Present(null) writes "orderId": null.
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, this.orderId)
    }
  }

  public data class Data(
    public val order: Order?,
  ) : Query.Data

  public data class Order(
    public val state: OrderState,
  )
}
