/*
 * Exercises the overview's flow pieces directly, without a view model. HideTooYoungAlertErrorFlow
 * filters an event flow. HideTooYoungAlertFlatMapLambda and FlatMapLatestContinuation each turn
 * one event into MviActions, which they push into a FlowCollector.
 */
package app.evlenia.overview

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** The purchase-stamps overview's flow pieces turn screen events into state updates and navigation effects. */
class OverviewFlowPiecesTest {
    /**
     * Runs block against a collector that appends every emitted value to a list. It blocks until
     * block returns, so the emissions can be compared in order.
     */
    private fun collected(block: suspend (FlowCollector<Any?>) -> Unit): List<Any?> {
        val out = mutableListOf<Any?>()
        runBlocking { block(FlowCollector { out += it }) }
        return out
    }

    @Test
    fun tooYoungAlertEventPassesTheFilterAndBecomesAStateUpdate() {
        // Init and null come before and after the one matching event, so the assertion shows the
        // filter drops other events and nulls.
        val events = flowOf<Any?>(StampsEvent.Init, StampsEvent.ChangeTooYoungErrorVisibilityEvent(false), null)
        val passed = runBlocking { HideTooYoungAlertErrorFlow(events).toList() }
        assertEquals(listOf(StampsEvent.ChangeTooYoungErrorVisibilityEvent(false)), passed)

        val actions = collected { HideTooYoungAlertFlatMapLambda()(it, passed.single() as StampsEvent.ChangeTooYoungErrorVisibilityEvent) }
        assertEquals(listOf(MviAction.UpdateState(PurchaseOverviewEvent.ChangeTooYoungErrorVisibility(false))), actions)
    }

    @Test
    fun transactionsOverviewEventNavigatesToTheTransactions() {
        val actions = mutableListOf<MviAction>()
        runBlocking { FlatMapLatestContinuation()(FlowCollector { actions += it }, StampsEvent.ShowTransactionsOverview) }
        assertEquals(
            listOf(MviAction.ApplyUiEffect(PurchaseOverviewEffect.Navigate(OverviewEffect.TransactionsOverview))),
            actions,
        )
    }
}
