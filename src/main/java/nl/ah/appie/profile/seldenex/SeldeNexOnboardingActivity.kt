/*
 * Shows the Flutter profile's onboarding page and turns the login view model's events into
 * activity results. Each value of loginButtonVisible builds a new ProfileFragment that replaces
 * the content root, so the button's visibility is changed by recreating the page.
 */
package nl.ah.appie.profile.seldenex

import com.eldevex.albertheijn.R

import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.Observer
import dagger.hilt.android.AndroidEntryPoint
import app.helpers.lockPortraitOnPhone as hideHintDialog
import app.helpers.runIfStateNotSaved
import app.profile.flutter.ProfileDestination
import app.profile.flutter.ProfileFragment
import app.fragment.insets.FragmentInsetsListener
import onboarding.LoginActivityBase
import account.login.LoginButtonViewModel
import onboarding.LoginEvent

@AndroidEntryPoint
class SeldeNexOnboardingActivity : LoginActivityBase(R.layout.activity_no_toolbar), FragmentInsetsListener {

    /**
     * Scoped to this activity by viewModels().
     */
    private val viewModel: LoginButtonViewModel by viewModels()

    override fun onChildFragmentAdded(fragment: Fragment) {
        supportFragmentManager.runIfStateNotSaved {
            commit { replace(android.R.id.content, fragment) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hideHintDialog()
        // The Flutter profile at its loyalty card page, with or without its login button, placed over the whole
        // content view.
        viewModel.loginButtonVisible.observe(this) {
            add(ProfileFragment.ProfileFragmentFactory.newInstance(ProfileDestination.SeldeNexOnboarding(showLoginButton = it)))
        }
        viewModel.loginEvents.observe(this, Observer(::onReceive))
    }

    private fun add(fragment: Fragment) {
        // Goes through the same replace as fragments reported by children.
        onChildFragmentAdded(fragment)
    }

    private fun onReceive(loginEvent: LoginEvent) {
        // Login only sets RESULT_OK and leaves the activity open; Cancel finishes it without
        // setting a result here.
        when (loginEvent) {
            LoginEvent.Login -> setResult(RESULT_OK)
            LoginEvent.Cancel -> finish()
        }
    }
}
