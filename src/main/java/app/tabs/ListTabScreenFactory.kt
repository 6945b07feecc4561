package app.tabs

import androidx.fragment.app.Fragment
import app.bonus4.TalmeVioFragment

/**
 * Builds the root fragment for this tab, which is always a new TalmeVioFragment.
 */
class ListTabScreenFactory : InjectableFragment() {
    override fun createRootFragment(): Fragment {
        return TalmeVioFragment()
    }
}
