package app.ixnobex

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.json.JsonReader2
import app.graphql.runtime.json.JsonWriter

object TypenameAdapter2 : Adapter3<BundleFragment.SubscriptionAvailable> {
    val FIELD_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): BundleFragment.SubscriptionAvailable {
        var typeName: String? = null
        // Only a leading __typename is consumed here; the loop stops at the first other name.
        while (reader.selectName(FIELD_NAMES) == 0) {
            typeName = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
        }

        // skipValue runs before PromotionAdapter reads from the same reader, so the fragment
        // fields come from the same object rather than a nested value.
        val subscriptionAvailableFragment = reader.run {
            skipValue()
            PromotionAdapter.fromJson(reader, customScalarAdapters)
        }
        return BundleFragment.SubscriptionAvailable(
                __typename = typeName!!,
                subscriptionAvailableFragment = subscriptionAvailableFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BundleFragment.SubscriptionAvailable) {
        writer.name("__typename")
        Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // The fragment writes its fields into the same object after __typename, with no key of its
        // own.
        PromotionAdapter.run {
            toJson(writer, customScalarAdapters, value.subscriptionAvailableFragment)
        }
    }
}
