/*
 * Applied to a FragmentManager, runs one fragment replacement whose container and back stack name
 * depend on kind.
 */
package app.rensatia

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Replaces the container's content with [fragment] using custom animations and adds the
 * transaction to the back stack.
 */
class FragmentTransactionAction(private val fragment: Fragment, private val kind: Int) : (FragmentManager) -> Unit {
    override fun invoke(fragmentManager: FragmentManager) {
        // kind 0 replaces the window content root under "flex_page_stack"; any other kind targets
        // a fixed container resource under "LifestyleFlutterActivityBackStackTag".
        when (kind) {
            0 ->    fragmentManager.beginTransaction().apply {
                // The same resource pair serves enter/exit and pop enter/exit, so going back plays
                // the same animations.
                setCustomAnimations(2130772005, 2130772006, 2130772005, 2130772006)
                replace(android.R.id.content, this@FragmentTransactionAction.fragment, null)
                addToBackStack("flex_page_stack")
                // commit() schedules the transaction; it does not run synchronously here.
                commit()
            }
            else -> fragmentManager.beginTransaction().apply {
                setCustomAnimations(2130772005, 2130772006, 2130772005, 2130772006)
                replace(2131362501, this@FragmentTransactionAction.fragment, null)
                addToBackStack("LifestyleFlutterActivityBackStackTag")
                commit()
            }
        }

    }
}
