/*
 * Listens for authorization results through the member use case and, when the view model holds a
 * pending action and the result isn't cancelled, re-applies its current state.
 */
package productdetails.presentation

import app.member.holder.ObserveMemberUseCase
import tj.g

class AuthorizationResultAwaiter(
    private val authorizationFlow: ObserveMemberUseCase,
    private val viewModel: ProductDetailViewModelLegacy,
) {
    suspend fun awaitAuthorizationResult() {
        authorizationFlow.source.authorizationResults().g { result ->
            if (viewModel.pendingAction != null && !result.isCancelled) {
                viewModel.updateState(
                    viewModel.currentState(),
                )
            }
        }
    }
}
