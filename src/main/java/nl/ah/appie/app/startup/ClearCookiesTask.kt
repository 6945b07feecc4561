/*
 * Watches the member flow for a change from a logged-in member to an anonymous one and clears
 * login cookies when it sees one. A scan keeps a window of the last two members, a map turns a
 * logged-in-to-anonymous pair into a value, and each such value triggers the clearing. The chain
 * runs in appScope, so run completes before any member arrives.
 */
package nl.ah.appie.app.startup

import app.auth.cookies.ClearLoginCookiesCoroutine
import app.member.holder.ObserveMemberUseCase
import app.model3.Member2
import app.startup.StartupTask
import kotlinx.coroutines.Dispatchers
import app.webflow.GetWebFlowUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.launch
import logging.Logger

class ClearCookiesTask(
        private val appScope: CoroutineScope,
        private val observeMemberUseCase: ObserveMemberUseCase,
        val getWebFlowUseCase: GetWebFlowUseCase
) : StartupTask() {

    override fun run() {
        observeMemberUseCase()
                // Keeps the previous and the current member to detect a logout
                .scan(emptyList<Member2>()) { recentMembers, member -> (recentMembers + member).takeLast(2) }
                .map { recentMembers ->
                    recentMembers
                            .takeIf { it.size == 2 && !it.first().isAnonymous && it.last().isAnonymous }
                            ?.last()
                }
                .filterNotNull()
                .onEach {
                    Logger.log("User logged out, going to clear cookies")

                    // The clearing is launched as its own coroutine on the main dispatcher, so the
                    // flow collection goes on with the next member.
                    appScope.launch(Dispatchers.Main) {
                        ClearLoginCookiesCoroutine(this@ClearCookiesTask, this)
                    }
                }
                .launchIn(appScope)

        complete()
    }
}
