package taps

import android.view.View
import views.OverviewView

/**
 * A merged tap listener over a view; kind 2 (the product page's overview): a tap on the area round the collapsed
 * quantity control adds the product, as the control's plus.
 */
class TapListener(private val view: OverviewView, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            2 -> view.binding.overview.attachTarget.onAdd()
        }
    }
}
