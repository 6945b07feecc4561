package verification

import androidx.fragment.app.FragmentManager
import nl.ah.appie.profile.verification.VerificationActivity

/**
 * Finishes the verification activity once its back stack is empty (the last flow step was popped),
 * so the wrapper never stays open without content.
 */
class VerificationListener(private val activity: VerificationActivity) : FragmentManager.OnBackStackChangedListener {

    override fun onBackStackChanged() {
        if (activity.supportFragmentManager.backStackEntryCount == 0) {
            activity.finish()
        }
    }
}
