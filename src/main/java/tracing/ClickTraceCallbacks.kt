/*
 * Tells the tracing Callback that an options-item selection is being entered.
 */
package tracing

import android.view.MenuItem
import com.dynatrace.android.callback.Callback

object ClickTraceCallbacks {

    fun enterOptionsItemSelected(item: MenuItem) {
        Callback.onOptionsItemSelected_ENTER(item)
    }
}
