/*
 * Shows a profile onboarding flow in one container: on a fresh start it places an onboarding
 * ProfileFragment under "OldOnboardingScreenTag", taking an existing fragment with that tag when
 * there is one. Later child fragments replace it, each pushed onto the back stack. When the shared
 * OnboardingViewModel emits completion, the activity returns RESULT_OK with that result and
 * finishes. Finishing also starts the optional "onFinishIntent" extra.
 */
package nl.ah.appie.profile.onboarding

import com.eldevex.albertheijn.R

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import app.helpers.ActivityHelper
import app.helpers.runIfStateNotSaved
import app.fragment.insets.FragmentInsetsListener
import app.onboarding.OnboardingActivityBase
import app.onboarding.OnboardingBackStackListener
import app.onboarding.OnboardingContextListener
import app.onboarding.OnboardingViewModel
import app.profile.flutter.ProfileDestination
import app.profile.flutter.ProfileFragment

class OnboardingActivity : OnboardingActivityBase(R.layout.activity_onboarding), FragmentInsetsListener {

    val viewModel by viewModels<OnboardingViewModel>()

    /**
     * Registered from the constructor so the listener is attached before super.onCreate dispatches
     * context availability.
     */
    init {
        addOnContextAvailableListener(OnboardingContextListener(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ActivityHelper.setup(this)

        var fragment = supportFragmentManager.findFragmentByTag("OldOnboardingScreenTag") as? ProfileFragment
        if (fragment == null) {
            fragment = ProfileFragment.ProfileFragmentFactory.newInstance(ProfileDestination.OnboardingDestination)
        }

        // On recreation the FragmentManager restores the fragment and back stack itself, so
        // committing again would add a duplicate entry.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                addToBackStack("OldOnboardingScreenTag")
                replace(R.id.flutter_wrapper_container, fragment, "OldOnboardingScreenTag")
            }
        }

        supportFragmentManager.addOnBackStackChangedListener(OnboardingBackStackListener(this))

        // Observed with this activity as lifecycle owner, so results are delivered only while it
        // is started.
        viewModel.completion.observe(this) { result ->
            setResult(RESULT_OK, result.asIntent())
            finish()
        }
    }

    override fun onChildFragmentAdded(fragment: Fragment) {
        // Committing after state is saved throws IllegalStateException, so the transaction is
        // skipped in that state.
        supportFragmentManager.runIfStateNotSaved {
            commit {
                addToBackStack(null)
                replace(R.id.flutter_wrapper_container, fragment)
            }
        }
    }

    /**
     * The follow-up intent is optional; with no extra, finishing only closes this screen.
     */
    override fun finish() {
        super.finish()
        val onFinishIntent = intent.getParcelableExtra<Intent>("onFinishIntent")
        if (onFinishIntent != null) {
            startActivity(onFinishIntent)
        }
    }

    companion object {
        /** The static that the back stack listener reads, so this class is initialized first. */
        @JvmField
        val DEFAULT_INT = 0
    }
}
