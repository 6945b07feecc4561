/*
 * Builds the feedback banner section flow. The banner use case's actions are wrapped as Results
 * and passed through a collector that fires side events on the renderer. HomeMapper(0) then maps
 * each result into banner view data or a skipped section. Side events are emitted in the
 * collecting coroutine before each result reaches downstream.
 */
package app.home2

import app.home.usecase.FeedbackBannerInvoker
import app.promotion2.FeedbackAction
import app.util.flow.mapFlow
import app.util.flow.toResultFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HomeFlowTask6(private val renderer: HomeContentRenderer) : suspend () -> Flow<Any?> {

    override suspend fun invoke(): Flow<Any?> = HomeFlowCollector(
            FeedbackBannerInvoker(renderer.feedbackBannerUseCase)()
                .toResultFlow(), renderer
        ).mapFlow(HomeMapper(0))

    /**
     * Adds no buffering, so each collection starts a fresh collection of the upstream flow.
     */
    private class HomeFlowCollector(
        upstream: Flow<Result<FeedbackAction>>,
        private val renderer: HomeContentRenderer
    ) : Flow<Result<FeedbackAction>> {
        private val channelFlow = upstream

        override suspend fun collect(collector: FlowCollector<Result<FeedbackAction>>) {
            this.channelFlow.collect(MappedFlowCollector(collector, renderer))
        }

        private class MappedFlowCollector(
            private val collector: FlowCollector<Result<FeedbackAction>>,
            private val renderer: HomeContentRenderer
        ) : FlowCollector<Result<FeedbackAction>> {

            override suspend fun emit(value: Result<FeedbackAction>) {
                // Successful actions may trigger a follow-up event; the result itself is passed on unchanged
                value.onSuccess { action ->
                    when (action.ordinal) {
                        // Ordinal 3 signals the prompt events, and ordinal 2 requests the general
                        // feedback form with no extra parameters. Other ordinals and failures only
                        // pass through.
                        3 -> renderer.feedbackPromptEvents.emit(Unit)
                        2 -> renderer.feedbackFormEvents.emit(Pair("feedback_app_general", mapOf<String, Any>()))
                    }
                }
                // The value is forwarded after any follow-up emission, so a suspending emit above
                // also delays this result.
                collector.emit(value)
            }
        }

    }
}
