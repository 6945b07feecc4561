package app.gartatec

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import app.compose.renderContent

@Composable
internal fun SharingScreenContent(viewModel: StampsReceivingFragment) {
    val stampsViewModel: StampsReceivingViewModel = viewModel.viewModel

    val viewState = stampsViewModel.viewState.collectAsState()

    renderContent(
        state = viewState.value,
        onCloseClick = stampsViewModel::onCloseClick,
        onActionButtonClick = remember(viewModel) { ShareActionHandler(viewModel, 0) },
        onRetryButtonClick = remember(viewModel) { ShareErrorHandler(viewModel, 0) },
        onErrorShown = stampsViewModel::onErrorShown,
        onErrorCloseClick = stampsViewModel::onErrorCloseClick
    )
}
