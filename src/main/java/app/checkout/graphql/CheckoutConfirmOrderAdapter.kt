package app.checkout.graphql

import app.checkout5.CheckoutConfirmOrderMutation.CheckoutConfirmOrder
import app.checkout5.CheckoutConfirmOrderMutation.Data
import app.graphql.json.JsonReader2
import app.graphql.json.JsonWriter
import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters

/**
 * Root data for the confirm-order mutation.
 */
object CheckoutConfirmOrderAdapter : Adapter3<Data> {
  val RESPONSE_KEYS = listOf("checkoutConfirmOrder")

  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Data {
    var checkoutConfirmOrder: CheckoutConfirmOrder? = null
    // An absent or null checkoutConfirmOrder yields null rather than failing.
    while (reader.selectName(RESPONSE_KEYS) == 0) {
      checkoutConfirmOrder = Adapters.nullable(Adapters.obj(CheckoutDataAdapter)).fromJson(reader, customScalarAdapters)
    }

    return Data(
      checkoutConfirmOrder = checkoutConfirmOrder
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
    writer.name("checkoutConfirmOrder")
    // Null is written explicitly so the key is always present.
    Adapters.nullable(Adapters.obj(CheckoutDataAdapter)).toJson(writer, customScalarAdapters, value.checkoutConfirmOrder)
  }
}
