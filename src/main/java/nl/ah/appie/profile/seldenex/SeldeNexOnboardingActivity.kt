package nl.ah.appie.profile.seldenex

import com.eldevex.albertheijn.R

import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.Observer
import dagger.hilt.android.AndroidEntryPoint
import helpers.hideHintDialog
import helpers.runIfStateNotSaved
import app.fragment.insets.FragmentInsetsListener
import onboarding.LoginActivityBase
import account.login.LoginButtonViewModel
import onboarding.LoginEvent

@AndroidEntryPoint
class SeldeNexOnboardingActivity : LoginActivityBase(R.layout.activity_no_toolbar), FragmentInsetsListener {

    private val viewModel: LoginButtonViewModel by viewModels()

    override fun onChildFragmentAdded(fragment: Fragment) {
        runIfStateNotSaved(supportFragmentManager) {
            it.commit { replace(android.R.id.content, fragment) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hideHintDialog()
        // Each fragment emitted by the view model is placed over the whole content view.
        viewModel.loginButtonVisible.observe(this, Observer(::add))
        viewModel.loginEvents.observe(this, Observer(::onReceive))
    }

    private fun add(fragment: Fragment) {
        onChildFragmentAdded(fragment)
    }

    private fun onReceive(loginEvent: LoginEvent) {
        when (loginEvent) {
            // A successful login only sets the result; the activity stays open until a Cancel
            // event or another path finishes it.
            LoginEvent.Login -> setResult(RESULT_OK)
            LoginEvent.Cancel -> finish()
        }
    }
}
