// Stand-in for the Batch push SDK (com.batch.android.Batch), which no registry serves: the
// lifecycle calls the tab shell makes; no push service is reached.
package com.batch.android

import android.app.Activity
import android.content.Intent

object Batch {

    @JvmStatic
    fun onStart(activity: Activity) {
    }

    @JvmStatic
    fun onNewIntent(activity: Activity, intent: Intent?) {
    }
}
