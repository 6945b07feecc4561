package batch

import android.app.Activity
import com.batch.android.Batch

/**
 * Hands the activity's start to Batch, so that a push opened while the app was away is delivered.
 */
class BatchDeliveryClient {

    fun onStart(activity: Activity) {
        Batch.onStart(activity)
    }
}
