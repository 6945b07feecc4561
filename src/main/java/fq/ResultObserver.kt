package fq

import android.app.Activity
import androidx.lifecycle.Observer

/** Ends the activity with RESULT_OK on each result event. */
class ResultObserver(private val activity: Activity) : Observer<Unit> {
    override fun onChanged(value: Unit) {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
