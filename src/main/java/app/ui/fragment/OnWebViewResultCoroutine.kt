/*
 * Suspend block, run in a coroutine, that makes the member session holder's repository fetch the
 * member again.
 */
package app.ui.fragment

import kotlinx.coroutines.CoroutineScope

internal class OnWebViewResultCoroutine(private val viewModel: SynoVexSettingsViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.fetchMemberUseCase.repository.fetchMember()
    }
}
