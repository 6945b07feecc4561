/*
 * Maps the checkoutConfirmOrder object to CheckoutConfirmOrder. The data field goes through
 * OrderPaymentsAdapter, errors goes through TypenameWithPaymentAdapter as a nullable list, and
 * status is read as a raw string and turned into MutationResultStatus. toJson writes all three
 * keys in that order and emits null for an absent data or errors.
 */
package app.checkout.graphql

import app.checkout5.CheckoutConfirmOrderMutation.CheckoutConfirmOrder
import app.checkout5.CheckoutConfirmOrderMutation.Error
import app.checkout5.CheckoutConfirmOrderMutation.OrderAndPayments
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.model4.MutationResultStatus
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CheckoutDataAdapter : Adapter<CheckoutConfirmOrder> {
  val RESPONSE_KEYS = listOf("data", "errors", "status")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CheckoutConfirmOrder {
    var data: OrderAndPayments? = null
    var errors: List<Error>? = null
    var status: MutationResultStatus? = null
    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> data = OrderPaymentsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        // obj(true) buffers each error object, so TypenameWithPaymentAdapter can rewind after
        // reading __typename and read the object a second time for the error data.
        1 -> errors = TypenameWithPaymentAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        // A JSON null status throws here at nextString()!!.
        2 -> status = MutationResultStatus.safeValueOf(reader.nextString()!!)
        else -> break
      }
    }

    // status is required, so if its key never appeared, status!! throws a NullPointerException.
    // data and errors may stay null.
    return CheckoutConfirmOrder(
      data = data,
      errors = errors,
      status = status!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CheckoutConfirmOrder) {
    writer.name("data")
    OrderPaymentsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.data)
    writer.name("errors")
    TypenameWithPaymentAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.errors)
    writer.name("status")
    writer.value(value.status.rawValue)
  }
}
