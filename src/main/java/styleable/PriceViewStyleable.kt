package styleable

import com.eldevex.albertheijn.R

/**
 * The attributes the price view with raised cents reads from its layout, in the order it reads them
 * (0: cents apart from the euros, `priceView_centsSpaced`; 1: the cents' size ratio, `priceView_centsSizeRatio`).
 */
object PriceViewStyleable {
    val attributes: IntArray
        get() = R.styleable.CentsPriceView
}
