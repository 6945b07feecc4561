/*
 * Turns a view click into one of three actions chosen by an integer type, casting the stored
 * component to the class that action needs. Each branch brackets its work with
 * Callback.onClick_ENTER and onClick_EXIT. The finally block makes sure the exit call runs even
 * when the action throws.
 */
package app.ui.listener

import android.view.View
import com.dynatrace.android.callback.Callback
import onboarding.OnboardingPagerFragment
import screenshot.ScreenShotComponent

/**
 * Shared click listener. [listenerType] selects the action:
 * 0 clears the search field, 1 forwards the click as a long click, anything else navigates back.
 */
class ScreenshotClickListener(
    val component: Any,
    val listenerType: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (listenerType) {
            0 -> {
                // The cast comes before ENTER, so a component of the wrong type throws before any
                // enter call is made.
                val holder = component as SearchFieldHolder
                Callback.onClick_ENTER(v)
                try {
                    val input = holder.searchInput
                    // When there is no input field, both the clearing and the refresh are skipped.
                    if (input != null) {
                        // If text is null, the clear is skipped but refreshSearch still runs.
                        input.text?.clear()
                        holder.refreshSearch()
                    }
                } finally {
                    Callback.onClick_EXIT()
                }
            }
            1 -> {
                val screenShotComponent = component as ScreenShotComponent
                Callback.onClick_ENTER(v)
                try {
                    // This fires the screenshot view's long-click handling in place of a normal
                    // click.
                    screenShotComponent.binding.screenshotView.performLongClick()
                } finally {
                    Callback.onClick_EXIT()
                }
            }
            else -> {
                val fragment = component as OnboardingPagerFragment
                Callback.onClick_ENTER(v)
                try {
                    // requireActivity throws if the fragment is detached, and onClick_EXIT still
                    // runs through finally.
                    fragment.requireActivity().onBackPressed()
                } finally {
                    Callback.onClick_EXIT()
                }
            }
        }
    }
}
