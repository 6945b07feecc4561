/*
 * Startup step that checks whether this app version is still supported. It listens for
 * connectivity so the repository fetches the check result again each time the connection returns.
 * It then reads the result once in a coroutine. A killed version, or a deprecated one while no
 * fetch is running, stops the listening and posts a message that opens DeprecatedVersionActivity.
 */
package nl.ah.appie.versioncheck.domain

import android.content.Context
import android.content.Intent
import app.network.ConnectionMonitor
import messages.IntentMessage
import kotlinx.coroutines.launch
import logging.Logger
import messaging.MessageBoard
import nl.ah.appie.versioncheck.presentation.DeprecatedVersionActivity
import app.startup.StartupTask
import app.versioncheck.repository.VersionCheckRepository
import app.version2.DeprecatedVersion
import app.version2.KilledVersion
import versioncheck.usecase.GetVersionCheckResultUseCase

class VersionCheckStartupTask(
    private val context: Context,
    private val connectionMonitor: ConnectionMonitor,
    private val messageBoard: MessageBoard,
    private val getVersionCheckResultUseCase: GetVersionCheckResultUseCase,
    private val versionCheckRepository: VersionCheckRepository,
) : StartupTask(), ConnectionMonitor.ConnectionListener {

    override fun onConnected() {
        // Fetch the version check result again whenever the connection comes back.
        versionCheckRepository.fetchVersionCheckResult()
    }

    override fun onDisconnected() {
    }

    override fun run() {
        // Registering with notifyCurrentState triggers onConnected at once when already online, so
        // a fetch starts without waiting for a connectivity change.
        connectionMonitor.addListener(this, notifyCurrentState = true)

        // Called before the coroutine is launched, so finishing this task does not wait for the
        // version check.
        complete()

        launch {
            // Results other than killed or deprecated, such as a supported version, need no
            // action.
            when (getVersionCheckResultUseCase()) {
                is KilledVersion -> {
                    Logger.log("This app version is no longer supported")
                    // Stops later reconnects from starting fetches once the app is being sent to
                    // the deprecated-version screen.
                    connectionMonitor.removeListener(this@VersionCheckStartupTask)

                    // The intent is not started here; it is wrapped and posted to the message
                    // board for delivery.
                    DeprecatedVersionActivity.createIntent(context)
                        .let(::IntentMessage)
                        .also(messageBoard::post)
                }
                is DeprecatedVersion -> {
                    // Only act on a deprecated result while the repository is not fetching.
                    if (!versionCheckRepository.fetching) {
                        Logger.log("This app version is no longer fully supported")
                        connectionMonitor.removeListener(this@VersionCheckStartupTask)

                        DeprecatedVersionActivity.createIntent(context)
                            .let(::IntentMessage)
                            .also(messageBoard::post)
                    }
                }
                else -> Unit
            }
        }
    }
}
