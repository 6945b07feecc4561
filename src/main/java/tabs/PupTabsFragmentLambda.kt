package tabs

import androidx.fragment.app.Fragment
import pickup.map.PupTabsFragment

/**
 * makes the fragment of a check-in screen for CheckInActivity.showFragment, by kind (the
 * decompiler's merged lambda; kind 1, the one its caller names, is the pickup point selection).
 */
class PupTabsFragmentLambda(private val kind: Int) : () -> Fragment {
    override fun invoke(): Fragment = when (kind) {
        1 -> PupTabsFragment()
        else -> throw IllegalArgumentException("No check-in fragment of kind $kind")
    }
}
