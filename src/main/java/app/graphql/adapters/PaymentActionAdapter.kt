package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader2
import app.graphql.runtime.JsonWriter
import app.graphql3.AuthorizationStatusQuery

/**
 * Reads a payment authorization status; paymentId, transactions and mutation are required, action
 * may be null.
 */
object PaymentActionAdapter : Adapter3<AuthorizationStatusQuery.PaymentsAuthorizationStatus> {
  val RESPONSE_KEYS = listOf("paymentId", "transactions", "mutation", "action")
  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): AuthorizationStatusQuery.PaymentsAuthorizationStatus {
    var paymentId: String? = null
    var transactions: List<AuthorizationStatusQuery.Transaction>? = null
    var mutation: AuthorizationStatusQuery.Mutation? = null
    var action: AuthorizationStatusQuery.Action2? = null
    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> paymentId = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        // Each list element is read by the fragment adapter with buffering on, so its fields may
        // come in any order.
        1 -> transactions = Adapters.list(Adapters.obj(TypedFragmentAdapter3, true)).fromJson(reader, customScalarAdapters)
        2 -> mutation = Adapters.obj(TypedFragmentWithFulfillmentAdapter, true).fromJson(reader, customScalarAdapters)
        // A null action is accepted; a present one is resolved by the union adapter.
        3 -> action = Adapters.nullable(Adapters.obj(ActionUnionAdapter, true)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Throws if any of the three required fields was absent; an empty transactions list is still
    // valid.
    return AuthorizationStatusQuery.PaymentsAuthorizationStatus(
      paymentId = paymentId!!,
      transactions = transactions!!,
      mutation = mutation!!,
      action = action,
    )
  }

  /**
   * Writes all four keys in key list order, with null written for a missing action.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AuthorizationStatusQuery.PaymentsAuthorizationStatus) {
    writer.name("paymentId")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.paymentId)
    writer.name("transactions")
    Adapters.list(Adapters.obj(TypedFragmentAdapter3, true)).toJson(writer, customScalarAdapters, value.transactions)
    writer.name("mutation")
    Adapters.obj(TypedFragmentWithFulfillmentAdapter, true).toJson(writer, customScalarAdapters, value.mutation)
    writer.name("action")
    Adapters.nullable(Adapters.obj(ActionUnionAdapter, true)).toJson(writer, customScalarAdapters, value.action)
  }
}
