package app.input

import android.view.View

/**
 * Lets a click on any chip trigger the component's long-click handling.
 */
internal class ChipClickRelay(val component: LongClickViewComponent) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A plain click is forwarded as a long click on the component's target view
        component.binding.longClickTarget.performLongClick()
    }
}
