package app.tabs

import android.content.Context
import androidx.fragment.app.Fragment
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

    /**
     * The screen on top: the last visible fragment of this manager, followed down through the last
     * visible fragment of each child manager (a tab's screens stand in its child manager). Null when
     * no fragment is visible.
     */
    fun loadTopFragment(): Fragment? {
        var top = fragmentManager.fragments.lastOrNull { it.isVisible } ?: return null
        while (true) {
            top = top.childFragmentManager.fragments.lastOrNull { it.isVisible } ?: return top
        }
    }
}
