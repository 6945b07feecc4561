package app.ixnobex

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2

/**
 * The "__typename" key is read first, then the same object is read again as the price fragment.
 */
object OperationTypenameAdapter : b_2<BundleFragment.BundlePrice> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun a(reader: f_2, customScalarAdapters: p_2): BundleFragment.BundlePrice {
        var typename: String? = null

        while (true) {
            // Only "__typename" is matched here; the fragment's own fields are left for the second
            // pass.
            when (reader.y4(RESPONSE_NAMES)) {
                0 -> typename = d_2.a.a(reader, customScalarAdapters)
                else -> break
            }
        }

        // go back to the start of the object so the fragment reads the same fields
        reader.M()
        // This must run after the rewind, or the fragment would see an already consumed object.
        val subscriptionPriceFragment = DurationAdapter.read(reader, customScalarAdapters)

        // A missing "__typename" throws here.
        return BundleFragment.BundlePrice(
            typename = typename!!,
            
            subscriptionPriceFragment = subscriptionPriceFragment
        )
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: BundleFragment.BundlePrice) {
        writer.J1("__typename")
        d_2.a.b(writer, customScalarAdapters, value.typename)
        with(DurationAdapter) {
          write(writer, customScalarAdapters, value.subscriptionPriceFragment)
        }
    }
}
