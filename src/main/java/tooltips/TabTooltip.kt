package tooltips

import android.view.View
import androidx.annotation.StringRes
import com.eldevex.albertheijn.R

/**
 * A tooltip pointing at a self-scan tab: [kind] 0 tells that scanned products are crossed off the
 * list automatically, 1 points at the scanned products.
 */
class TabTooltip(val anchor: View, val kind: Int) {
    @get:StringRes
    val text: Int
        get() = if (kind == 0) R.string.belbetor_cross_off_tooltip else R.string.belbetor_scanned_tooltip
}
