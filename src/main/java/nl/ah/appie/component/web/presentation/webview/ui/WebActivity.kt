/*
 * Hosts a Compose web screen and acts on the navigation events it emits. onCreate renders
 * WebScreen with the injected user agent, a lambda that finishes the activity, and navigation as
 * the event handler. navigation does one of three things: it launches the factory's intent and
 * closes, it just closes (both with RESULT_OK), or it opens an external-URL warning dialog. That
 * dialog's button clicks return through onDialogButtonClicked to the same helper.
 */
package nl.ah.appie.component.web.presentation.webview.ui

import android.app.Activity
import android.os.Bundle
import androidx.activity.compose.setContent
import app.compose2.ExternalUrlWarningDialog
import app.dialog3.AlertDialogFragment
import app.feedback.BaseWebActivity
import app.feedback.WebScreen
import app.navigation8.IntentFactory
import clientinfo.UserAgent
import javax.inject.Inject
import nl.ah.appie.component.web.presentation.webview.webflows.NavigationEvent

class WebActivity : BaseWebActivity(), AlertDialogFragment.AlertDialogListener {

    @Inject
    lateinit var userAgent: UserAgent

    @Inject
    lateinit var activityIntentFactory: IntentFactory

    /**
     * Whether the click counts as handled is decided entirely by the ExternalUrlWarningDialog
     * helper's return value.
     */
    override fun onDialogButtonClicked(
        alertDialogFragment: AlertDialogFragment,
        which: Int,
        bundle: Bundle?
    ): Boolean = ExternalUrlWarningDialog.onDialogButtonClicked(alertDialogFragment, which, bundle)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            WebScreen(
                null,
                { finish() },
                userAgent,
                this::navigation
            )
        }
    }

    private fun navigation(navigationEvent: NavigationEvent) {
        when (navigationEvent) {
            is NavigationEvent.Navigate -> {
                val intent = activityIntentFactory
                    .getIntentWithFlag(clearCurrentTask = false)
                startActivity(intent)
                // Navigate and Close both report RESULT_OK, so a caller cannot tell them apart by
                // result code alone.
                setResult(Activity.RESULT_OK)
                finish()
            }
            NavigationEvent.Close -> {
                setResult(Activity.RESULT_OK)
                finish()
            }
            is NavigationEvent.ShowDialog -> {
                ExternalUrlWarningDialog.showExternalUrlWarning(
                    context = this,
                    fragmentManager = supportFragmentManager,
                    url = navigationEvent.url
                )
            }
        }
    }
}
