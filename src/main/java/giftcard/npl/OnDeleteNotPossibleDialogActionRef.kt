package giftcard.npl

import analytics.NplCardAnalyticsAction
import app.compose.screens2.ViewState
import kotlinx.coroutines.flow.update

class OnDeleteNotPossibleDialogActionRef(private val viewModel: NplCardViewModel) : () -> Unit {
    override fun invoke() {
        // Tracked before the state resets so every dismissal of this dialog is counted.
        viewModel.eventTracker.track(NplCardAnalyticsAction.NplCardDeleteNotPossibleEvent)
        viewModel.mutableState.update { viewState ->
            ViewState.ShowData(viewState.viewData)
        }
    }
}
