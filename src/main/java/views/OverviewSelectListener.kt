package views

import android.view.View
import app.checkout7.Product2

/**
 * A merged click listener over the overview's [params]; kind 0 (the product page's bonus box): a tap opens the
 * bonus offer of the product the box shows (its tag).
 */
class OverviewSelectListener(private val params: OverviewView.Params, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> (v.tag as? Product2)?.let(params.onBonusSelected)
        }
    }
}
