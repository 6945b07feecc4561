package app.home2

import advertisement2.ObserveAdheseAdvertisementUseCase
import app.home.usecase.ObserveFeedbackBannerUseCase
import app.home.usecase.ObserveHealthyFoodLaneUseCase
import app.lane.DontForgetLaneMapper
import app.loading.tasks.FlowTasksRunner
import app.recommendations3.GetDontForgetProductsUseCase
import app.solrovel.usecase.ObserveSolroVelUseCase
import member.presentation.MemberViewDataMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Runs the home screen's loading tasks; tells the view model when a run has no task loading any
 * more, so it can clear its loading indicator.
 */
class HomeContentRenderer(
    val solroVelUseCase: ObserveSolroVelUseCase,
    val homeBonusViewDataMaker: MemberViewDataMapper,
    val dontForgetLaneMapper: DontForgetLaneMapper,
    val healthyFoodLaneUseCase: ObserveHealthyFoodLaneUseCase,
    val feedbackBannerUseCase: ObserveFeedbackBannerUseCase,
    val dontForgetProductsUseCase: GetDontForgetProductsUseCase,
    val adheseAdvertisementUseCase: ObserveAdheseAdvertisementUseCase,
) : FlowTasksRunner<Any?>() {
    // The feedback banner's answers: a prompt asks for the in-app review, a form opens the
    // feedback form of the given id.
    val feedbackPromptEvents = MutableSharedFlow<Unit>()
    val feedbackFormEvents = MutableSharedFlow<Pair<String, Map<String, Any>?>>()

    // One pending signal is kept for a collector that is busy, so the run's end is not lost.
    val refreshSignal = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    val refreshFlow: Flow<Unit>
        get() = refreshSignal

    /**
     * Signals that no task of the current run is loading.
     */
    fun laneTaskFactory() {
        refreshSignal.tryEmit(Unit)
    }
}
