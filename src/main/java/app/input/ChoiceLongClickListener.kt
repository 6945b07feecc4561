package app.input

import android.view.View
import trace.TraceSection

class ChoiceLongClickListener(
    val holder: BaseSubscriptionFragment
) : View.OnClickListener {

    /**
     * A plain click is forwarded as a long click on the holder's chip.
     */
    override fun onClick(v: View?) {
        TraceSection.onClickEnter(v)
        try {
            holder.binding.chip.performLongClick()
        } finally {
            TraceSection.onClickExit()
        }
    }
}
