package clicklisteners

import android.view.View
import nl.ah.appie.velvetia.list.VelvetiaBottomView

/** The bottom bar's button clicks, by [kind]: 6 is its menu button. */
class ViewClickListener(private val view: VelvetiaBottomView, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            6 -> view.presenter.onMenuClick()
        }
    }
}
