package attributes

import com.eldevex.albertheijn.R

/** The attributes a price view reads from its layout, in the order it reads them (0: `widerLook`). */
object PriceViewStyleable {
    val attributes: IntArray
        get() = R.styleable.PriceView
}
