/*
 * Converts BundleFragment to and from GraphQL JSON, handing each nested object to its own adapter.
 * fromJson reads the fields into locals in whatever order they arrive and builds the fragment only
 * at the end, while toJson writes the same five fields in fieldNames order.
 */
package app.ixnobex

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object BundleAdapter : Adapter<BundleFragment> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BundleFragment {
        var bundleId: String? = null
        var bundlePrice: BundleFragment.BundlePrice? = null
        var bundlePriceBeforeDiscount: BundleFragment.BundlePriceBeforeDiscount? = null
        var subscriptionsAvailable: List<BundleFragment.SubscriptionsAvailable>? = null
        var connectedBundle: BundleFragment.ConnectedBundle? = null

        while (true) {
            // selectName gives the field's index in fieldNames, so each branch number must match
            // that list's order; any other result ends the loop.
            when (reader.selectName(fieldNames)) {
                0 -> bundleId = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> bundlePrice = OperationTypenameAdapter.obj(true).fromJson(reader, customScalarAdapters)
                2 -> bundlePriceBeforeDiscount = TypenameWithImageAdapter.obj(true).fromJson(reader, customScalarAdapters)
                // Read as a non-null list of objects, each decoded by TypenameAdapter2.
                3 -> subscriptionsAvailable =
                    TypenameAdapter2.obj(true).list().fromJson(reader, customScalarAdapters)
                // Only connectedBundle is nullable, so a JSON null here is accepted and passed
                // through.
                4 ->  connectedBundle = SubscriptionBundleAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The four required fields are unwrapped with !!, so a response lacking any of them throws
        // NullPointerException here.
        return BundleFragment(
            bundleId = bundleId!!,
            bundlePrice = bundlePrice!!,
            bundlePriceBeforeDiscount = bundlePriceBeforeDiscount!!,
            subscriptionsAvailable = subscriptionsAvailable!!,
            connectedBundle = connectedBundle
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BundleFragment) {
        // Only name and value pairs are written; opening and closing the enclosing object is left
        // to the caller.
        with(writer) {
            writer.name("bundleId")
            StringAdapter.toJson(writer, customScalarAdapters, value.bundleId)
            writer.name("bundlePrice")
            OperationTypenameAdapter.obj(true).toJson(writer,customScalarAdapters, value.bundlePrice)
            writer.name("bundlePriceBeforeDiscount")
            TypenameWithImageAdapter.obj(true).toJson(writer,customScalarAdapters, value.bundlePriceBeforeDiscount)
            writer.name("subscriptionsAvailable")
            TypenameAdapter2.obj(true).list().toJson(writer, customScalarAdapters, value.subscriptionsAvailable)
            writer.name("connectedBundle")
            SubscriptionBundleAdapter.obj(false).nullable().toJson(writer,customScalarAdapters, value.connectedBundle)
        }
    }

    /**
     * Reordering these names shifts the indices that fromJson switches on.
     */
    val fieldNames = listOf(
        "bundleId",
        "bundlePrice",
        "bundlePriceBeforeDiscount",
        "subscriptionsAvailable",
        "connectedBundle"
    )
}
