package listeners

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import base.BaseActivity

/** Injects the activity once its context is available; [kind] 17 is the push notification onboarding. */
class InjectionContextListener(private val activity: BaseActivity, private val kind: Int) : OnContextAvailableListener {
    override fun onContextAvailable(context: Context) {
        when (kind) {
            17 -> activity.inject()
            else -> throw IllegalArgumentException("Unknown listener $kind")
        }
    }
}
