/*
 * Draws the error panel's content. When the lane state is Error, its error, or a new
 * ConnectionException if that is null, is mapped by ErrorMapper and shown in ProgressIndicator,
 * whose retry action calls the view model's onRetryClicked. Any other state draws nothing.
 */
package app.cooking.overview

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.ui.components.ProgressIndicator
import errors.ErrorMapper
import app.home.LaneState
import nl.ah.appie.framework.network.error.ConnectionException

internal class RetryAnimatedContent(
    private val viewModel: CookingOverviewViewModel,
    private val laneState: State<LaneState>
) {
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        (laneState.value as? LaneState.Error)?.let { error ->
            ErrorMapper.map(error.error ?: ConnectionException()).let {
                ProgressIndicator(
                    state = it,
                    onRetryClicked = viewModel::onRetryClicked
                )
            }
        }
    }
}
