package batch

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.batch.android.Batch

/** The screens' hook into the Batch SDK's in-app messaging: do-not-disturb and the activity start. */
class BatchDelegate {

    /** While enabled, Batch holds its in-app messages back instead of showing them over the screen. */
    fun setDoNotDisturbEnabled(enabled: Boolean) {
        Batch.Messaging.setDoNotDisturbEnabled(enabled)
    }

    /** Tells Batch that [activity] started, after [delayMillis] (at once for 0). */
    fun onActivityStarted(activity: Activity, delayMillis: Long) {
        if (delayMillis <= 0L) {
            Batch.onStart(activity)
        } else {
            Handler(Looper.getMainLooper()).postDelayed({ Batch.onStart(activity) }, delayMillis)
        }
    }
}
