package util

import android.app.Activity
import app.helpers.lockPortraitOnPhone

object ActivityHelper {
    /** The setup an activity runs in onCreate: phones are locked to portrait. */
    @JvmStatic
    fun prepare(activity: Activity) = activity.lockPortraitOnPhone()
}
