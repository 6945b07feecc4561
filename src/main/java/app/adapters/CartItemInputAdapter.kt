/*
 * Writes a NewGroceryItem as four required fields inside an object the caller has opened.
 * productId, quantity and position go out as JSON integers and crossedOff as a boolean. No field
 * is optional, so every call emits all four keys in the same order; fromJson always throws.
 */
package app.adapters

import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.model4.NewGroceryItem

object CartItemInputAdapter : Adapter<NewGroceryItem> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NewGroceryItem {
      throw Exception("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NewGroceryItem) {
      writer.name("productId")
      // IntAdapter writes the Int as given, so a quantity of 0 is sent as 0 rather than left out.
      IntAdapter.toJson(writer, customScalarAdapters, value.productId)
      writer.name("quantity")
      IntAdapter.toJson(writer, customScalarAdapters, value.quantity)
      writer.name("position")
      IntAdapter.toJson(writer, customScalarAdapters, value.position)
      writer.name("crossedOff")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.crossedOff)
    }
}
