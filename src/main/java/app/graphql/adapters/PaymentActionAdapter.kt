/*
 * Converts the authorization status of a payment between JSON and the generated class. fromJson
 * reads a payment id, a list of transactions, a mutation object and an optional action, handing
 * each nested object to its own adapter. toJson mirrors the same calls in key order. The three
 * nested adapters are wrapped with obj(true), which buffers each nested object so those adapters
 * can read it more than once.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.AuthorizationStatusQuery
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object PaymentActionAdapter : Adapter<AuthorizationStatusQuery.PaymentsAuthorizationStatus> {
  val RESPONSE_KEYS = listOf("paymentId", "transactions", "mutation", "action")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AuthorizationStatusQuery.PaymentsAuthorizationStatus {
    var paymentId: String? = null
    var transactions: List<AuthorizationStatusQuery.Transaction>? = null
    var mutation: AuthorizationStatusQuery.Mutation? = null
    var action: AuthorizationStatusQuery.Action? = null
    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> paymentId = StringAdapter.fromJson(reader, customScalarAdapters)
        // list() expects a JSON array and applies the buffered object adapter to each element. An
        // empty array gives an empty list, which still passes the !! check below.
        1 -> transactions = TypedFragmentAdapter3.obj(true).list().fromJson(reader, customScalarAdapters)
        2 -> mutation = TypedFragmentWithFulfillmentAdapter.obj(true).fromJson(reader, customScalarAdapters)
        3 -> action = ActionUnionAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // paymentId, transactions and mutation must all have arrived, or the matching !! throws. Only
    // action may be missing or null.
    return AuthorizationStatusQuery.PaymentsAuthorizationStatus(
      paymentId = paymentId!!,
      transactions = transactions!!,
      mutation = mutation!!,
      action = action,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AuthorizationStatusQuery.PaymentsAuthorizationStatus) {
    writer.name("paymentId")
    StringAdapter.toJson(writer, customScalarAdapters, value.paymentId)
    writer.name("transactions")
    TypedFragmentAdapter3.obj(true).list().toJson(writer, customScalarAdapters, value.transactions)
    writer.name("mutation")
    TypedFragmentWithFulfillmentAdapter.obj(true).toJson(writer, customScalarAdapters, value.mutation)
    writer.name("action")
    ActionUnionAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.action)
  }
}
