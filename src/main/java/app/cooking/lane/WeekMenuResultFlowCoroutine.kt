/*
 * Acts as a flow body. When invoked with a collector, it fetches the week menu for the fixed time,
 * maps a success through the transform, and emits one successful Result.
 */
package app.cooking.lane

import app.menu.state.MemberState
import app.model.WeekMenu
import java.time.ZonedDateTime
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger
import result.Result2.Failure
import result.Result2.Success

internal class WeekMenuResultFlowCoroutine(
    private val observeWeekMenuUseCase: ObserveWeekMenuUseCase,
    private val time: ZonedDateTime,
    private val transform: (WeekMenu) -> MemberState,
) : suspend (FlowCollector<Result<MemberState>>) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<Result<MemberState>>): Unit = with(collector) {
        val memberState = when (val weekMenuResult = observeWeekMenuUseCase.getWeekMenuUseCase(time)) {
            is Success -> transform(weekMenuResult.value)
            is Failure -> {
                Logger.error("Error getting week menu. GraphQl error ${weekMenuResult.error}")
                // A Failure from the use case becomes this state inside Result.success, not a
                // failed Result.
                MemberState.NotAvailable
            }
        }
        emit(Result.success(memberState))
    }
}
