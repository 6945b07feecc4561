/*
 * After the loyalty flow returns, fetches the member and closes the screen without success if the
 * member still lacks the LOYALTY membership; otherwise the screen stays open.
 */
package app.tortalin.presentation

import nl.ah.appie.member.domain.model.MembershipModel

internal class LoyaltyEnabledCoroutine(
    private val viewModel: FenvoVanOptInViewModel
) {
    suspend fun run() {
        val member = viewModel.fetchMemberUseCase()

        if (!member.hasMembership(MembershipModel.LOYALTY)) {
            viewModel.actionChannel.post(OptInEvent.Close(false))
        }
    }
}
