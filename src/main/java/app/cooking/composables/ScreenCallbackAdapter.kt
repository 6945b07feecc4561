/*
 * Holds one function object whose behavior is fixed by handlerType when it is built. context holds
 * what that branch needs, and invoke casts both context and the argument to the types the branch
 * expects, so a mismatched pair throws ClassCastException. Type 0 runs a no-argument lambda, and
 * type 1 finishes the fragment's activity. Type 2 sets a semantics content description, and type 3
 * forwards an activity result to the launcher. Any other value pops the back stack or refreshes
 * the top tab. Every branch returns Unit.
 */
package app.cooking.composables

import com.eldevex.albertheijn.R

import android.view.View
import androidx.activity.result.ActivityResult
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.fragment.app.FragmentManager
import app.home.myahlane.MyAhEntryPointsFragment
import app.navigation.launchers.DorviRelLauncher
import app.scan.entry.ManualSeldeNexEntryFragment
import app.tabs4.TabRefreshable
import app.tabs4.BaseTabFragment

// Holds several single-argument callbacks; handlerType selects which body runs.
class ScreenCallbackAdapter(
    val context: Any,
    val handlerType: Int
) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        // Stays null unless the top fragment implements TabRefreshable, and in that case the
        // refresh below does nothing.
        var fragmentScreen: TabRefreshable? = null
        when (handlerType) {
            0 -> {
                (context as () -> Unit)()
                return Unit
            }
            1 -> {
                val view = p as View
                val context = context as ManualSeldeNexEntryFragment
                // If the fragment has no activity, ?. skips the finish and nothing happens.
                context.activity?.finish()
                return Unit
            }
            2 -> {
                val view = p as SemanticsPropertyReceiver
                val recipe = context as String
                view.contentDescription = recipe
                return Unit
            }
            3 -> {
                val view = p as ActivityResult
                val context = context as MyAhEntryPointsFragment
                val it = view
                // The launcher is cast to DorviRelLauncher, so type 3 requires that
                // implementation.
                val lane = context.myAhLaneLauncher
                (lane as DorviRelLauncher)
                    .onDorviRelResult(
                        context,
                        it
                    )
                return Unit
            }
            else -> {
                // Any handlerType other than 0 to 3 ends up here, negative values included. Here
                // the argument is the FragmentManager, and context is the tab fragment whose child
                // manager is searched.
                val view = p as FragmentManager
                val fragmentManager = context as BaseTabFragment
                val fragmentManager2 = view
                // If the back stack has entries, it pops everything down to and including the
                // entry named "child_fragment". If it is empty, it refreshes the fragment in
                // top_placeholder instead.
                if (fragmentManager2.backStackEntryCount > 0) {
                    fragmentManager2.popBackStack(
                        "child_fragment",
                        FragmentManager.POP_BACK_STACK_INCLUSIVE
                    )
                } else {
                    val topFragment =
                        fragmentManager.childFragmentManager.findFragmentById(
                            R.id.top_placeholder
                        )
                    if (topFragment is TabRefreshable) {
                        fragmentScreen = topFragment
                    }
                    fragmentScreen?.refresh()
                }
                return Unit
            }
        }
    }
}
