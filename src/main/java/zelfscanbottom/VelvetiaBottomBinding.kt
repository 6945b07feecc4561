package zelfscanbottom

import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import com.eldevex.albertheijn.R
import nl.ah.appie.component.price.PriceView

/** The views of layout/velvetia_bottom_view.xml, found in [root]. */
class VelvetiaBottomBinding(val root: View) {
    val menuButton: View = root.findViewById(R.id.menu_button)
    val scanButton: Button? = root.findViewById(R.id.scan_button)
    val shadowView: View? = root.findViewById(R.id.shadow_view)
    val totalsPanel = TotalsPanelBinding(root.findViewById(R.id.velvetia_totals_panel))

    /** The totals panel: the item count, the discount and the subtotal, with a spinner while they load. */
    class TotalsPanelBinding(val root: View) {
        val totalItemCount: TextView = root.findViewById(R.id.total_item_count)
        val discountLabel: TextView = root.findViewById(R.id.discount_label)
        val discountView: TextView = root.findViewById(R.id.discount_view)
        val subtotalLabel: TextView = root.findViewById(R.id.subtotal_label)
        val subtotalView: PriceView = root.findViewById(R.id.subtotal_view)
        val totalPriceSpinner: ProgressBar = root.findViewById(R.id.total_price_spinner)
    }
}
