package nl

import android.content.Context
import app.helpers.findActivity

/** The context's activity is neither finishing nor destroyed, so it may still show dialogs. */
fun Context.isActivityActive(): Boolean {
    val activity = findActivity() ?: return false
    return !activity.isFinishing && !activity.isDestroyed
}
