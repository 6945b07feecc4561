/*
 * Maps each member emission to a take-over state through a small state machine. The state lives in
 * the use case's state field, so progress carries across emissions and across separate
 * collections. Each new state is written back to the use case before it is emitted downstream.
 */
package takeover

import kotlin.time.Duration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.takeover.model.HomeTakeOverState
import app.model3.Member2

internal class ShowStateFlow(
    private val flow: Flow<Member2>,
    private val useCase: ObserveHomeTakeOverUseCase,
    private val timeWindow: Duration,
) : Flow<HomeTakeOverState> {

    override suspend fun collect(collector: FlowCollector<HomeTakeOverState>) {
        flow.collect(object : FlowCollector<Member2> {
            override suspend fun emit(value: Member2) {
                val newState = when (useCase.state) {
                    HomeTakeOverState.ShouldShow -> if (useCase.isItTimeToShow(timeWindow, value)) {
                        HomeTakeOverState.Showing
                    } else {
                        HomeTakeOverState.ShouldShow
                    }
                    // A Showing state lasts for exactly one emission: the next member emission
                    // moves it to WasShown, which this flow then keeps unchanged.
                    HomeTakeOverState.Showing -> HomeTakeOverState.WasShown
                    HomeTakeOverState.WasShown -> useCase.state
                }

                useCase.state = newState

                collector.emit(newState)
            }
        })
    }
}
