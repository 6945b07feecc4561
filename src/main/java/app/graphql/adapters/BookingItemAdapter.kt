/*
 * Parses a SubscriptionCurrent in two passes over one JSON object: first only __typename is picked
 * out, then the reader is rewound and VoucherAdapter reads the fragment's members from that same
 * object. Writing is flat instead: __typename and every fragment field are emitted side by side in
 * one object, without going through VoucherAdapter.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.FetchSubscriptionQuery
import app.ixnobex.CancellationAdapter
import app.ixnobex.MoneyAdapter
import app.ixnobex.PriceAdapter
import app.ixnobex.VoucherAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object BookingItemAdapter : Adapter<FetchSubscriptionQuery.SubscriptionCurrent> {
  val FIELD_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FetchSubscriptionQuery.SubscriptionCurrent {
    var typename: String? = null
    // Only __typename is listed, so any other result stops this first pass and the remaining
    // members are left for VoucherAdapter.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment fields are read again from the start of the same object.
    reader.rewind()
    // rewind only works on a reader that can replay the current object. VoucherAdapter is called
    // without obj() because the object is already open.
    val subscriptionCurrentFragment = VoucherAdapter
        .fromJson(reader, customScalarAdapters)
    // typename!! throws if __typename was not found before the first pass stopped.
    return FetchSubscriptionQuery.SubscriptionCurrent(
      __typename = typename!!,
      subscriptionCurrentFragment = subscriptionCurrentFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: FetchSubscriptionQuery.SubscriptionCurrent
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // The fragment's fields are written here by name, in this order, so a field added to or
    // removed from the fragment type has to be reflected in this list as well. extension and
    // endDate may be written as JSON null.
    val fragment = value.subscriptionCurrentFragment
    writer.name("code")
    StringAdapter.toJson(writer, customScalarAdapters, fragment.code)

    writer.name("statusCode")
    IntAdapter.toJson(writer, customScalarAdapters, fragment.statusCode)

    writer.name("startDate")
    StringAdapter.toJson(writer, customScalarAdapters, fragment.startDate)

    writer.name("extension")
    PriceAdapter.obj(false).nullable().toJson(writer, customScalarAdapters,
        fragment.extension)

    writer.name("originalPrice")
    MoneyAdapter.obj(false).toJson(writer, customScalarAdapters, fragment.originalPrice)

    writer.name("endDate")
    NullableStringAdapter.toJson(writer, customScalarAdapters, fragment.endDate)

    writer.name("cancellation")
    CancellationAdapter.obj(false).toJson(writer, customScalarAdapters,
        fragment.cancellation)

    writer.name("isActive")
    BooleanAdapter.toJson(writer, customScalarAdapters, fragment.isActive)

    writer.name("isCancellable")
    BooleanAdapter.toJson(writer, customScalarAdapters, fragment.isCancellable)

    writer.name("isPromoCodeApplicable")
    BooleanAdapter.toJson(writer, customScalarAdapters, fragment.isPromoCodeApplicable)
  }
}
