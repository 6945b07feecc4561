/*
 * Turns a click into a long click on ContactComponent's longClickTarget, wrapped in Callback enter
 * and exit hooks.
 */
package app.input

import android.view.View
import com.dynatrace.android.callback.Callback

class LongClickOnClickListener(private val owner: ContactComponent) : View.OnClickListener {
    override fun onClick(v: View?) {
        Callback.onClick_ENTER(v)
        try {
            owner.binding.longClickTarget.performLongClick()
        } finally {
            Callback.onClick_EXIT()
        }
    }
}
