package app.ixnobex

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2

/**
 * Reads "__typename", then rereads the same object as the price fragment.
 */
object TypenameWithImageAdapter : b_2<BundleFragment.BundlePriceBeforeDiscount> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun a(reader: f_2, customScalarAdapters: p_2): BundleFragment.BundlePriceBeforeDiscount {
        var typename: String? = null

        while (true) {
            // Only "__typename" matches; the price fields are left for the fragment read.
            when (reader.y4(RESPONSE_NAMES)) {
                0 -> typename = d_2.a.a(reader, customScalarAdapters)
                else -> break
            }
        }

        // go back to the start of the object so the fragment reads the same fields
        reader.M()
        // This must follow the rewind, or the fragment would read an already consumed object.
        val subscriptionPriceFragment = DurationAdapter.read(reader, customScalarAdapters)

        // A missing "__typename" throws here.
        return BundleFragment.BundlePriceBeforeDiscount(
            typename = typename!!,
            
            subscriptionPriceFragment = subscriptionPriceFragment
        )
    }

    /**
     * The fragment is written into the same object after "__typename", matching how it is read.
     */
    override fun b(writer: g_2, customScalarAdapters: p_2, value: BundleFragment.BundlePriceBeforeDiscount) {
        writer.J1("__typename")
        d_2.a.b(writer, customScalarAdapters, value.typename)
        with(DurationAdapter) {
            write(writer, customScalarAdapters, value.subscriptionPriceFragment)
        }
    }
}
