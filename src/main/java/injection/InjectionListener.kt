package injection

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import base.ActivityBase

/**
 * Injects a Hilt-based screen as soon as its context is available (before onCreate).
 */
class InjectionListener(private val target: ActivityBase, private val kind: Int) : OnContextAvailableListener {
    override fun onContextAvailable(context: Context) {
        target.inject()
    }
}
