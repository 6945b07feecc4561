/*
 * Hides the error screen on click; the finally block pairs the Dynatrace enter and exit calls even
 * if hiding throws.
 */
package app.player.ui

import android.view.View
import com.dynatrace.android.callback.Callback

class HideOnClickListener(val errorView: ErrorScreenView) : View.OnClickListener {
    override fun onClick(view: View?) {
        Callback.onClick_ENTER(view)
        try {
            errorView.visibility = View.INVISIBLE
        } finally {
            Callback.onClick_EXIT()
        }
    }
}
