package app.batch

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.batch.android.Batch
import com.batch.android.BatchMessage

class BatchMessagingHelper(val context: Context) {
    /**
     * holds back (true) or lets through (false) Batch in-app messages,
     * as a screen that must not be covered asks while it is started.
     */
    fun setDoNotDisturbEnabled(enabled: Boolean) {
        Batch.Messaging.setDoNotDisturbEnabled(enabled)
    }

    companion object {
        // Show any pending Message
        fun showPendingMessage(activity: Activity, delayMs: Long) {
            if (Batch.Messaging.isDoNotDisturbEnabled()) {
                return
            }

            // The message is popped right away and only the display is delayed; if the activity is
            // gone by then, it is not re-queued.
            Batch.Messaging.popPendingMessage()?.let { pendingMessage ->
                Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
                    override fun run() {
                        Batch.Messaging.show(activity, pendingMessage)
                    }
                }, delayMs)
            }
        }
    }

}
