package app.core.common.system

import android.app.Activity
import app.helpers.lockPortraitOnPhone

object ActivityHelper {
    /** The setup an activity runs in onCreate: phones are locked to portrait. */
    @JvmStatic
    fun configure(activity: Activity) = activity.lockPortraitOnPhone()
}
