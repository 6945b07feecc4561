/*
 * Maps each web-flow result onto the view model: completion posts a close event, app navigation
 * posts the destination and then resets the status to idle, and failure, loading and no-op only
 * set the error, loading or idle status.
 */
package app.feedback

import app.feedback.screen.ScreenStatus
import webflow.WebFlowResult
import webflow3.ScreenEvent

public class ObserveWebFlowEventsContinuation(
  public val viewModel: WebViewViewModel,
) : suspend (WebFlowResult) -> Unit {
  public override suspend fun invoke(flowEvent: WebFlowResult) {
    when (flowEvent) {
      // post does not suspend; with no collector only the newest event is kept.
      WebFlowResult.Completed -> viewModel.mutableScreenStatus.post(ScreenEvent.Close)
      is WebFlowResult.AppNavigation -> {
        viewModel.mutableScreenStatus.post(ScreenEvent.Navigation(flowEvent.navigationDestination))
        viewModel.updateScreenStatus(ScreenStatus.Idle)
      }

      WebFlowResult.Failed -> viewModel.updateScreenStatus(ScreenStatus.Error)
      WebFlowResult.Loading -> viewModel.updateScreenStatus(ScreenStatus.Loading)
      // DoNothing still resets to Idle, which clears any earlier Loading or Error status.
      WebFlowResult.DoNothing -> viewModel.updateScreenStatus(ScreenStatus.Idle)
    }
  }
}
