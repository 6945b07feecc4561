/*
 * Starts a version check at startup, sends the user to the deprecated-version screen when needed,
 * and resets the version repository whenever the network comes back. Startup is marked complete
 * before the check runs, so the check never delays it. A result of unsupported always leads to the
 * screen. A result of partially supported leads to it only when the repository says the screen has
 * not been shown yet. Any other result does nothing.
 */
package nl.ah.appie.app.startup

import android.content.Context
import android.content.Intent
import kotlinx.coroutines.launch
import logging.Logger
import messaging.MessageBoard
import messages.StartActivityMessage
import nl.ah.appie.util.network.ConnectionMonitor
import nl.ah.appie.versioncheck.presentation.DeprecatedVersionActivity
import app.startup.StartupTask
import versionrepository.VersionCheckRepository
import versionservice.VersionCheckService
import versionstatus.PartiallySupported
import versionstatus.Unsupported

class VersionCheckTask(
    private val context: Context,
    private val connectionMonitor: ConnectionMonitor,
    private val messageBoard: MessageBoard,
    private val versionCheckService: VersionCheckService,
    private val versionCheckRepository: VersionCheckRepository
) : StartupTask(), ConnectionMonitor.ConnectionListener {

    override fun onConnected() {
        // Runs on every reconnect, and at once when registered while already connected.
        versionCheckRepository.invalidate()
    }

    override fun onDisconnected() {
        // Do nothing
    }

    override fun run() {
        connectionMonitor.addListener(listener = this, notifyImmediately = true)
        // This comes before launch, so startup does not wait for the network check.
        complete()
        launch {
            when (versionCheckService.checkVersion()) {
                is Unsupported -> {
                    Logger.log("This app version is no longer supported")
                    // Stops the repository resets once the user is being sent away.
                    connectionMonitor.removeListener(this@VersionCheckTask)
                    showDeprecatedVersionScreen(this@VersionCheckTask)
                }
                is PartiallySupported -> {
                    // This task never sets isShown itself, so it only reads the flag.
                    if (!versionCheckRepository.isShown) {
                        Logger.log("This app version is no longer fully supported")
                        connectionMonitor.removeListener(this@VersionCheckTask)
                        showDeprecatedVersionScreen(this@VersionCheckTask)
                    }
                }
                else -> {
                }
            }
        }
    }

    private companion object {

        /**
         * The companion has no instance, so it takes the task to reach its context and message
         * board.
         */
        private fun showDeprecatedVersionScreen(task: VersionCheckTask) {
            val intent = Intent(task.context, DeprecatedVersionActivity::class.java)
            task.messageBoard.show(StartActivityMessage(intent))
        }
    }
}
