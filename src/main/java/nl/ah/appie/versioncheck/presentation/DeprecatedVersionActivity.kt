/*
 * Shows a warning card for a deprecated or killed app version and routes every user choice through
 * VersionCheckViewModel. In onCreate, LiveData observers react to the view model: the
 * update-required state closes the screen, the unavailable state goes through the back handling,
 * and URL events open a view intent. The Compose content draws nothing until both the message and
 * the update-availability flag have values. On each start, the repository is asked to fetch again
 * and a page view is tracked from the result state's current value.
 */
package nl.ah.appie.versioncheck.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.livedata.observeAsState
import androidx.core.net.toUri
import androidx.lifecycle.ViewModelProvider
import deeplink.ViewModelFactoryHolder
import base.ActivityBase
import app.helpers.ActivityHelper
import app.navigation.NavigationRequest
import app.theme5.AppThemeFromSettings
import app.warning.ui.CenteredWarningCard
import app.version2.DeprecatedVersion
import app.version2.KilledVersion
import app.version.ui.VersionCheckViewModel

class DeprecatedVersionActivity : ActivityBase() {
    private val viewModel: VersionCheckViewModel by viewModels()

    override fun inject() {}

    /**
     * viewModels() uses this factory, so getComponent() must return a ViewModelFactoryHolder or
     * the cast throws when the view model is first read.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = (getComponent() as ViewModelFactoryHolder).viewModelFactory()

    /**
     * Back does not call super, so it never closes the screen directly; the view model's dismiss
     * handling decides what happens.
     */
    override fun onBackPressed() {
        viewModel.onDismissClick()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityHelper.setup(this)
        super.onCreate(savedInstanceState)

        // Each emission of this state finishes the activity, whatever value it carries.
        viewModel.showUpdateRequiredState.observe(this) { finish() }
        viewModel.showUnavailableState.observe(this) { onBackPressed() }
        // The emitted string is parsed as a URI and opened with ACTION_VIEW, leaving the choice of
        // app to the system.
        viewModel.urlEventState.observe(this) { startActivity(Intent(Intent.ACTION_VIEW, it.toUri())) }

        setContent {
            val message = viewModel.updateMessage.observeAsState()
            val isUpdateAvailable = viewModel.isUpdateAvailable.observeAsState()
            AppThemeFromSettings {
                val messageValue = message.value
                val isUpdateAvailableValue = isUpdateAvailable.value
                // The card waits for both values, and the dismiss button appears only when an
                // update is available.
                if (messageValue != null && isUpdateAvailableValue != null) {
                    CenteredWarningCard(
                        warning = messageValue,
                        showDismissButton = isUpdateAvailableValue,
                        onButtonClick = viewModel::onButtonClick,
                        onDismissClick = viewModel::onDismissClick,
                    )
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val repository = viewModel.versionCheck.versionCheckRepository
        repository.fetchVersionCheckResult()
        // The value is read right after the fetch call, so tracking uses whatever the state holds
        // at that moment; any other status tracks nothing.
        val status = repository.resultState.value
        val tracker = viewModel.tracker
        // Reports which kill screen is being shown.
        if (status is DeprecatedVersion) {
            tracker.track(NavigationRequest("/version-check/soft-kill"))
        } else if (status is KilledVersion) {
            tracker.track(NavigationRequest("/version-check/hard-kill"))
        }
    }

    companion object {
        /** The screen's intent, which the version check posts to the message board. */
        fun createIntent(context: Context): Intent = Intent(context, DeprecatedVersionActivity::class.java)
    }
}
