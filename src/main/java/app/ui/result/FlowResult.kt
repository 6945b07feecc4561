package app.ui.result

/**
 * The outcome of a flow that an activity runs for its caller: passed, cancelled, or waiting on the member checks.
 */
sealed class FlowResult {
    data object ResultOk : FlowResult()

    data object ResultCancelled : FlowResult()

    data object MemberChecksFlow : FlowResult()
}
