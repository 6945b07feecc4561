package callbacks

import android.widget.TextView
import androidx.lifecycle.Observer
import com.eldevex.albertheijn.R
import formatting.PriceFormatter
import java.math.BigDecimal
import nl.ah.appie.dto.velvetia.Totals
import nl.ah.appie.velvetia.checkout.VelvetiaCheckoutActivity

/** The handscanner checkout's observer: the totals to pay: the number of products and the amount (cents from the backend). [kind] is the case of the decompiled observer. */
class TotalsObserver(private val activity: VelvetiaCheckoutActivity, val kind: Int) : Observer<Totals> {

    override fun onChanged(value: Totals) {
        val total = BigDecimal.valueOf((value.total ?: 0).toLong(), 2)
        activity.findViewById<TextView>(R.id.checkout_totals)?.text = listOf(
            activity.getString(R.string.belbetor_checkout_products, value.itemCount ?: 0),
            activity.getString(R.string.belbetor_checkout_total, PriceFormatter.format(total)),
        ).joinToString("\n")
    }
}
