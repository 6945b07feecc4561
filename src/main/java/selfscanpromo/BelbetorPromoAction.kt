package selfscanpromo

import android.app.Activity

/** The self-scan promotion's close action (kind 0): it ends the screen. */
class BelbetorPromoAction(private val activity: Activity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> activity.finish()
        }
    }
}
