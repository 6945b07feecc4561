/*
 * Reads and writes the top-level data object of the CheckoutConfirmOrder mutation response. Its
 * single field, checkoutConfirmOrder, is handed to CheckoutDataAdapter wrapped in obj() and
 * nullable(), so a JSON null yields a null field rather than an object.
 */
package app.checkout.graphql

import app.checkout5.CheckoutConfirmOrderMutation.CheckoutConfirmOrder
import app.checkout5.CheckoutConfirmOrderMutation.Data
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CheckoutConfirmOrderAdapter : Adapter<Data> {
  val RESPONSE_KEYS = listOf("checkoutConfirmOrder")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    var checkoutConfirmOrder: CheckoutConfirmOrder? = null
    // Repeats while the next name is checkoutConfirmOrder. If the key never appears, the field
    // stays null instead of failing.
    while (reader.selectName(RESPONSE_KEYS) == 0) {
      checkoutConfirmOrder = CheckoutDataAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
    }

    return Data(
      checkoutConfirmOrder = checkoutConfirmOrder
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
    writer.name("checkoutConfirmOrder")
    CheckoutDataAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.checkoutConfirmOrder)
  }
}
