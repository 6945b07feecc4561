/*
 * Reads the bonus-segments product by first taking __typename from the object. It then rewinds and
 * parses the same object with ProductAdapter to build bonusProductFragment. toJson writes
 * __typename followed by the fragment's own fields into the same object.
 */
package app.graphql.adapters

import app.ixnobex.ProductAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.BonusSegmentsQuery.Product as Product2
import com.apollographql.apollo3.api.StringAdapter

public object ProductAdapter2 : Adapter<Product2> {
  public val NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Product2 {
    var __typename: String? = null

    while(true) {
      when (reader.selectName(NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters) as String
        else -> break
      }
    }

    // Read the same object again for the fragment fields.
    reader.rewind()
    // The rewind returns the reader to the start of the object, so ProductAdapter reads all
    // fields, not only those after the ones the loop consumed.
    val productData0 = ProductAdapter().fromJson(reader, customScalarAdapters)

    // The JSON key __typename is stored in the typename property. If the key is absent, the !!
    // throws.
    return Product2(
      typename = __typename!!,
      bonusProductFragment = productData0
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Product2
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)

    ProductAdapter().toJson(writer, customScalarAdapters, value.bonusProductFragment)
  }
}
