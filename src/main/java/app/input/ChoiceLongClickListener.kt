/*
 * Turns an ordinary click into a long click on the holder's chip, wrapped in Callback enter and
 * exit hooks.
 */
package app.input

import android.view.View
import com.dynatrace.android.callback.Callback

class ChoiceLongClickListener(
    val holder: BaseSubscriptionFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        Callback.onClick_ENTER(v)
        try {
            holder.binding.chip.performLongClick()
        } finally {
            Callback.onClick_EXIT()
        }
    }
}
