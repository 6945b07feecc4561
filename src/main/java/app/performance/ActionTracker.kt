package app.performance

import app.launch.LaunchActionBase

import kotlin.Pair

/**
 * Describes an action tracker that is able to start and finish defined actions
 * with measuring their execution.
 */
interface ActionTracker {
    /**
     * Starts the [LaunchActionBase] action, which should be finished with
     * [finishAction] call.
     */
    fun startAction(key: LaunchActionBase)

    /**
     * Starts a child for the parent [LaunchActionBase]. A child action should
     * be finished solely from the [LaunchActionBase]
     * with [finishAction] call.
     */
    fun startChild(childKey: LaunchActionBase, parentKey: LaunchActionBase)

    /**
     * Reports the error occurred in the [key] action.
     */
    fun reportError(key: LaunchActionBase, error: Throwable)

    /**
     * Reports the [value] for the [key] action.
     */
    fun reportValue(key: LaunchActionBase, value: Pair<String, String>)

    /**
     * Finishes the [LaunchActionBase] action and its children started with
     * [startChild].
     *
     * If the [LaunchActionBase] action is not started, already finished or
     * canceled, only an error is logged.
     */
    fun finishAction(key: LaunchActionBase)

    /**
     * Cancels the [LaunchActionBase] action and its children started with
     * [startChild].
     */
    fun cancelAction(key: LaunchActionBase)

    /**
     * Lets callers report an error for an action without having a Throwable of their own.
     */
    object ErrorReporter {
        // Wraps a generic exception naming the key, so the report still carries a message and
        // stack trace.
        fun ActionTracker.reportError(key: LaunchActionBase) = reportError(
            key,
            Exception("Error report for $key."))
    }
}
