package app.tabs

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * Holds the FragmentManager for the current activity.
 */
class FragmentManagerHolder(activityContext: Context) {
    /**
     * The context must be a FragmentActivity, otherwise this cast throws ClassCastException during
     * construction.
     */
    val fragmentManager: FragmentManager = (activityContext as FragmentActivity).supportFragmentManager
}
