package app.adapters

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.model4.NewGroceryItem

/**
 * Serialize-only adapter for NewGroceryItem. Reading always throws.
 */
object CartItemInputAdapter : b_2<NewGroceryItem> {
    override fun a(reader: f_2, customScalarAdapters: p_2): NewGroceryItem {
      throw Exception("Input type used in output position")
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: NewGroceryItem) {
      // All four fields are required and always written in this order: productId, quantity,
      // position, crossedOff.
      writer.J1("productId")
      d_2.b.b(writer, customScalarAdapters, value.productId)
      writer.J1("quantity")
      d_2.b.b(writer, customScalarAdapters, value.quantity)
      writer.J1("position")
      d_2.b.b(writer, customScalarAdapters, value.position)
      writer.J1("crossedOff")
      d_2.d.b(writer, customScalarAdapters, value.crossedOff)
    }
}
