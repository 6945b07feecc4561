package app.feedback

import webflow.WebFlowResult

public class ObserveWebFlowEventsContinuation(
  public val viewModel: WebComponentViewModel,
) : suspend (WebFlowResult) -> Unit {
  public override suspend fun invoke(flowEvent: WebFlowResult) {
    when (flowEvent) {
      // tryEmit does not suspend; if the flow has no room the event is dropped.
      WebFlowResult.Closed -> viewModel.mutableScreenStatus.tryEmit(ScreenEvent.Close)
      is WebFlowResult.Completed -> {
        // The navigation event is emitted before the status goes back to Idle.
        viewModel.mutableScreenStatus.tryEmit(ScreenEvent.Navigation(flowEvent.navigationEvent))
        viewModel.updateScreenStatus(ScreenStatus.Idle)
      }

      WebFlowResult.Failed -> viewModel.updateScreenStatus(ScreenStatus.Error)
      WebFlowResult.Pending -> viewModel.updateScreenStatus(ScreenStatus.Loading)
      WebFlowResult.Idle -> viewModel.updateScreenStatus(ScreenStatus.Idle)
    }
  }
}
