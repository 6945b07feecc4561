package app.input

import android.view.View
import com.dynatrace.android.callback.Callback

internal class LongClickDelegateListener(private val owner: ChoiceViewComponent) : View.OnClickListener {
    override fun onClick(v: View) {
        Callback.onClick_ENTER(v)
        try {
            // Forwards the click as a long click on the icon
            owner.binding.icon.performLongClick()
        } finally {
            // This sits in finally so the trace section closes even if the long click throws.
            Callback.onClick_EXIT()
        }
    }
}
