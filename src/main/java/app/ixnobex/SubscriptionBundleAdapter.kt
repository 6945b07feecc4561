/*
 * Converts a JSON object to a BundleFragment.ConnectedBundle and back. Reading collects four
 * fields in any order. Nested objects go to their own adapters through obj(true), and the
 * subscription array goes through list(). The result is built only after the whole object is read,
 * while writing emits the same fields in a fixed order. The object keeps no state between calls.
 */
package app.ixnobex

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

public object SubscriptionBundleAdapter : Adapter<BundleFragment.ConnectedBundle> {
  /**
   * selectName returns an index into this list, and the when branches match on that index, so
   * reordering the names means renumbering the branches.
   */
  public val fieldNames: List<String> = listOf(
    "bundleId",
    "bundlePrice",
    "bundlePriceBeforeDiscount",
    "subscriptionsAvailable"
  )

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      BundleFragment.ConnectedBundle {
    var _bundleId: String? = null
    var _bundlePrice: BundleFragment.BundlePrice1? = null
    var _bundlePriceBeforeDiscount: BundleFragment.BundlePriceBeforeDiscount1? = null
    var _subscriptionsAvailable: List<BundleFragment.SubscriptionsAvailable1>? = null
    while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> _bundleId = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _bundlePrice =
            TypedZalbeBexButtonAdapter.obj(true).fromJson(reader, customScalarAdapters)
        2 -> _bundlePriceBeforeDiscount =
            TypenameWithDataAdapter.obj(true).fromJson(reader, customScalarAdapters)
        3 -> _subscriptionsAvailable = TypenameAdapter.obj(true).list().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }

    // Each !! throws if its key never appeared. A repeated key keeps the last value read, and an
    // empty subscriptionsAvailable array passes as an empty list.
    return BundleFragment.ConnectedBundle(
      bundleId = _bundleId!!,
      bundlePrice = _bundlePrice!!,
      bundlePriceBeforeDiscount = _bundlePriceBeforeDiscount!!,
      subscriptionsAvailable = _subscriptionsAvailable!!,
    )
  }

  /**
   * Only name and value pairs are written here; the caller opens and closes the enclosing object.
   */
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: BundleFragment.ConnectedBundle,
  ) {
    writer.name("bundleId")
    StringAdapter.toJson(writer, customScalarAdapters, value.bundleId)
    writer.name("bundlePrice")
    TypedZalbeBexButtonAdapter.obj(true).toJson(writer, customScalarAdapters, value.bundlePrice)
    writer.name("bundlePriceBeforeDiscount")
    TypenameWithDataAdapter.obj(true).toJson(writer, customScalarAdapters,
        value.bundlePriceBeforeDiscount)
    writer.name("subscriptionsAvailable")
    TypenameAdapter.obj(true).list().toJson(writer, customScalarAdapters,
        value.subscriptionsAvailable)
  }
}
