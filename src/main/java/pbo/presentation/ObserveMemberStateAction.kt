/*
 * Watches the member from the repository and keeps the view model's campaign state in step,
 * reloading from the start whenever the member is logged out.
 */
package pbo.presentation

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import nl.ah.appie.member.domain.model.MembershipModel

class ObserveMemberStateAction(private val viewModel: PboViewModel) {
    private val memberRepository = viewModel.deps.memberRepository

    suspend operator fun invoke() {
        // collectLatest cancels a block still running when a newer member arrives, so only the
        // latest emission settles the state.
        memberRepository.getMember().collectLatest {
            val isLoggedIn = it.isLoggedIn
            val showLogin = !isLoggedIn
            if (showLogin) {
                viewModel.reloadFromStart()
            }
            viewModel.campaignStateUsed.update { state ->
                state.copy(
                    showLogin = showLogin,
                    showInStorePurchasesNotEnabled = showLogin && !it.hasMembership(MembershipModel.PURCHASES),
                )
            }
        }
    }
}
