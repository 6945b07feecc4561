/*
 * Marks the start of an options-item selection for tracing; enter simply forwards to onEnter.
 */
package tracing

import android.view.MenuItem
import com.dynatrace.android.callback.Callback

object ClickTraceHook {

    fun onEnter(item: MenuItem) {
        Callback.onOptionsItemSelected_ENTER(item)
    }

    fun enter(item: MenuItem) = onEnter(item)
}
