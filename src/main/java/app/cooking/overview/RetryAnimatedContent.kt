package app.cooking.overview

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.ui.components.ProgressIndicator
import errors.ErrorMapper
import app.home.LaneState

class RetryAnimatedContent(
    private val viewModel: CookingOverviewViewModel,
    private val laneState: State<LaneState>
) {
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        (laneState.value as? LaneState.Error)?.let { error ->
            ErrorMapper.map(error.error).let {
                ProgressIndicator(
                    error = it,
                    onRetryClick = viewModel::onRetryClicked
                )
            }
        }
    }
}
