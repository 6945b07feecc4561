/*
 * Lists the states a flow can be in as a sealed interface. Most states are singleton objects with
 * no data, while the data classes carry flags or a campaign id. Because the interface is sealed, a
 * `when` over FlowState can cover every case without an else branch.
 */
package app.flow2

sealed interface FlowState {

    object IdleState : FlowState

    object LoadingState : FlowState

    object ReadyState : FlowState

    /**
     * Both flags are nullable, so null is a third value distinct from false.
     */
    data class Backstage(
        val reopen: Boolean? = null,
        val replace: Boolean? = null,
    ) : FlowState

    object ClosedState: FlowState

    object OpenedState: FlowState

    object FailedState : FlowState

    data class SynoVexSales(
        val campaignId: Int,
        val welcomeState: Boolean,
    ) : FlowState

    object CancelledState : FlowState

    data class LifestyleAdvice(
        val isDeeplink: Boolean,
        val replaceWithCheck: Boolean,
        val replaceWithHub: Boolean,
    ) : FlowState

    data class LifestyleCheck(
        val replaceWithHub: Boolean,
    ) : FlowState

    object SkippedState : FlowState

    data class LifestyleResults(
        val isDeeplink: Boolean,
        val replaceWithCheck: Boolean,
        val replaceWithHub: Boolean,
    ) : FlowState

    object CompletedState : FlowState

    object DismissedState : FlowState

    object StartedState : FlowState

    /**
     * Has the same fields as SynoVexSales, but as a separate type it never equals one.
     */
    data class SelnoNia(
        val campaignId: Int,
        val welcomeState: Boolean,
    ) : FlowState

    object PausedState : FlowState

    object ResumedState : FlowState

    object RetriedState : FlowState

    object ResetState : FlowState

    object ConfirmedState : FlowState

    object DeclinedState : FlowState

    object ExpiredState : FlowState

    data class VerifyPhone(
        val verificationState: Boolean,
    ) : FlowState

    object UnknownState : FlowState
}
