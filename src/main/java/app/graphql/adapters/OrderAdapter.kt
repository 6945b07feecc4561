/*
 * Parses a fulfillment result in two passes over one JSON object. The first pass picks out
 * __typename; then the reader is rewound and the whole object goes to OrderFulfillmentDataAdapter
 * for the fragment fields. Writing mirrors this: it emits __typename, then lets the fragment
 * adapter add its fields into the same open object.
 */
package app.graphql.adapters

import app.ixnobex.OrderFulfillmentDataAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.FetchOrderFulfillmentsQuery.Result as Result2
import com.apollographql.apollo3.api.StringAdapter

public object OrderAdapter : Adapter<Result2> {
  public val NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Result2 {
    var __typename: String? = null

    while(true) {
      when (reader.selectName(NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters) as String
        else -> break
      }
    }

    // Read the same object again for the fragment fields.
    reader.rewind()
    // The rewind puts the reader back at the start of the object, so the fragment adapter sees
    // every field, including those the loop above already passed.
    val orderFulfillmentDataFragment = OrderFulfillmentDataAdapter.fromJson(reader,
        customScalarAdapters)

    // __typename is required. If it is absent, the !! throws a NullPointerException even though
    // the fragment was already parsed.
    return Result2(
      __typename = __typename!!,
      orderFulfillment = orderFulfillmentDataFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Result2
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    OrderFulfillmentDataAdapter.toJson(writer, customScalarAdapters,
        value.orderFulfillment)
  }
}
