package app.ixnobex

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2

/**
 * Like the other price wrappers, this reads "__typename" and then rereads the same object as a
 * price fragment.
 */
public object TypenameWithDataAdapter : b_2<BundleFragment.BundlePriceBeforeDiscountAlternate> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun a(reader: f_2, customScalarAdapters: p_2): BundleFragment.BundlePriceBeforeDiscountAlternate {
        var typename: String? = null

        while (true) {
            // Only "__typename" matches; other keys are left for the fragment read.
            when (reader.y4(RESPONSE_NAMES)) {
                0 -> typename = d_2.a.a(reader, customScalarAdapters)
                else -> break
            }
        }

        // go back to the start of the object so the fragment reads the same fields
        reader.M()
        // This runs after the rewind, so the fragment sees the whole object again.
        val subscriptionPriceFragment = DurationAdapter.read(reader, customScalarAdapters)

        // A missing "__typename" throws here.
        return BundleFragment.BundlePriceBeforeDiscountAlternate(
            typename = typename!!,
            
            subscriptionPriceFragment = subscriptionPriceFragment
        )
    }

    /**
     * The fragment's fields are written into the same object right after "__typename", not nested
     * under a key.
     */
    override fun b(writer: g_2, customScalarAdapters: p_2, value: BundleFragment.BundlePriceBeforeDiscountAlternate) {
        writer.J1("__typename")
        d_2.a.b(writer, customScalarAdapters, value.typename)
        with(DurationAdapter) {
            write(writer, customScalarAdapters, value.subscriptionPriceFragment)
        }
    }
}
