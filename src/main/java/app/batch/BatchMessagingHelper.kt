package app.batch

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.batch.android.Batch
import com.batch.android.BatchMessage

class BatchMessagingHelper(val context: Context) {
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
