/*
 * Supplies a tab's root screen: a new CookingHomeFragment whose arguments carry
 * NavigationTarget.DefaultTarget as a Parcelable.
 */
package app.tabs

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.recipe.ui3.CookingHomeFragment
import app.navigation8.NavigationTarget
import app.tabs4.BaseTabFragment

class CookingHomeScreenFactory : BaseTabFragment() {
    override fun createRootFragment(): Fragment {
        val target = NavigationTarget.DefaultTarget
        val fragment: Fragment = CookingHomeFragment()
        // The arguments are set before the fragment is returned, so they are in place before it is
        // attached.
        fragment.arguments = Bundle().apply {
            putParcelable("COOKING_HOME_ARGS_EXTRA", target)
        }
        return fragment
    }
}
