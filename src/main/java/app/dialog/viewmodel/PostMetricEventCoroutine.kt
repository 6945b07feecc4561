/*
 * Posts a metrics model for a view-model event, built from the event's page, but only while
 * isShowingDialog is set; otherwise the call returns without posting.
 */
package app.dialog.viewmodel

import app.dialog.viewmodel.MainFormDialogViewModel.MetricEvent

/** Posts a metrics event when metric logging is enabled. */
internal class PostMetricEventCoroutine(
    private val viewModel: MainFormDialogViewModel,
    private val event: MetricEvent,
) {
    suspend fun run() {
        // LoadDataWithFirstValidationCoroutine sets this flag from the config's logMetrics
        // setting.
        if (viewModel.isShowingDialog) {
            val mapper = viewModel.eventMapper
            // Every branch does the same work and differs only in which subtype supplies page.
            when (event) {
                is MetricEvent.FormHiddenEvent -> mapper.postMetrics(viewModel.buildMetricsModel(event.page))
                is MetricEvent.FeedbackSentEvent -> mapper.postMetrics(viewModel.buildMetricsModel(event.page))
                is MetricEvent.FormShownEvent -> mapper.postMetrics(viewModel.buildMetricsModel(event.page))
                is MetricEvent.PreviousPageEvent -> mapper.postMetrics(viewModel.buildMetricsModel(event.page))
                is MetricEvent.NextPageEvent -> mapper.postMetrics(viewModel.buildMetricsModel(event.page))
            }
        }
    }
}
