package shared

import android.view.View
import androidx.lifecycle.Observer
import listdomain.ObserveListCounterUseCase
import nl.ah.appie.app.tabs.TabActivity

/**
 * The tab host's list counter observer; written from its one caller, TabActivity, which builds it
 * as case 1: the My List tab's badge shows the counted items, and hides while there are none.
 */
class SecondaryButtonAdapter(
    private val activity: TabActivity,
    private val case: Int,
) : Observer<ObserveListCounterUseCase.Counter> {

    override fun onChanged(value: ObserveListCounterUseCase.Counter) {
        when (case) {
            1 -> activity.menuBadgeView?.let { badge ->
                badge.count = value.valuableItems
                badge.visibility = if (value.valuableItems > 0) View.VISIBLE else View.GONE
            }
        }
    }
}
