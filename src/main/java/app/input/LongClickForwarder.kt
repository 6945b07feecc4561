/*
 * Forwards a click on any view as a long click on the owner's binding icon, bracketed by Callback
 * enter and exit calls.
 */
package app.input

import android.view.View
import com.dynatrace.android.callback.Callback

internal class LongClickForwarder(
        private val owner: TextInputComponent2
) : View.OnClickListener {
    override fun onClick(v: View?) {
        Callback.onClick_ENTER(v)
        try {
            owner.binding.icon.performLongClick()
        } finally {
            Callback.onClick_EXIT()
        }
    }
}
