/*
 * Follows the member flow for as long as the task's scope lives. Each emitted member is passed to
 * the SeldeNex helper together with the member from the previous emission.
 */
package nl.ah.appie.app.startup

import seldenex.SeldeNexHelper
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import memberflow.MemberFlowProvider
import memberprofile.Member
import app.startup.StartupTask

class RegisterSeldeNexSynchronizerTask(
    val seldeNexHelper: SeldeNexHelper,
    val memberFlowProvider: MemberFlowProvider,
) : StartupTask() {

    /**
     * Null until the first emission, so the helper first receives null as the previous member.
     */
    var syncedMember: Member? = null

    override fun run() {
        memberFlowProvider.memberFlow().onEach { member ->
            // Compares the bonus card of the new member with the previously synced one
            seldeNexHelper.onMemberChanged(member, syncedMember)
            syncedMember = member
        }.launchIn(this)
        complete()
    }
}
