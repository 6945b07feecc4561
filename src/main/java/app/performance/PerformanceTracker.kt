/*
 * Keeps one live action per key in a map, and every public method is synchronized on the instance.
 * Root and child actions are both stored by key. Each child key is also recorded under its
 * parent's key, so closing a parent by finish or cancel drops its children's entries too.
 * Operations on a key that is not running only log an error, except cancel, which returns
 * silently.
 */
package app.performance

import app.launch.LaunchActionBase

import L7.m_2
import timber.log.Timber
import kotlin.Pair
import nl.ah.appie.framework.performancemeasurement.exceptions.PerformanceMeasurementException

internal class PerformanceTracker(
    private val dynatrace: DynatraceActions
): ActionTracker {

    /**
     * Root and child actions share this map, so one key names at most one running action.
     */
    private val actions = hashMapOf<LaunchActionBase, m_2>()
    /**
     * Maps a parent key to the child keys started under it; it is read only when that parent is
     * removed.
     */
    private val childActions =
        hashMapOf<LaunchActionBase, MutableList<LaunchActionBase>>()

    @Synchronized
    override fun startAction(key: LaunchActionBase) {
        // Restarting a running key cancels the old action first, so the old one is not left open.
        if (actions[key] != null) {
            val message =
                "Action $key was already started. Canceling old action and starting new one..."
            Timber.tag("PERF_MEASUREMENT_TAG")
            Timber.e(
                PerformanceMeasurementException
                    .ActionIsAlreadyStarted(message)
            )
            actions[key]?.cancel()
        }

        // With no parent, enterAction2 starts a fresh session at root id 0.
        dynatrace.enterAction2(
            key.name,
            null
        )?.let {
            actions[key] = it
        }

        Timber.tag("PERF_MEASUREMENT_TAG")
        Timber.d(
            "Action $key is started. ${describeActionCount()}"
        )
    }

    @Synchronized
    override fun startChild(
        childKey: LaunchActionBase,
        parentKey: LaunchActionBase
    ) {
        val parent = actions[parentKey]

        // Without a running parent no child is created and nothing is recorded in childActions.
        if (parent == null) {
            val message = "There is no running parent $parentKey action " +
                "to start the child $childKey."
            Timber.tag("PERF_MEASUREMENT_TAG")
            Timber.e(
                PerformanceMeasurementException.NoParentActionRunning(
                    message
                )
            )
            return
        }

        dynatrace.enterAction2(
            name = childKey.name,
            parent = parent
        )?.let {
            actions[childKey] = it
        }

        // Appends to the parent's existing list or to a new one; storing it back covers the
        // new-list case.
        val updatedChildren = (childActions[parentKey] ?: mutableListOf()).run {
            add(childKey)
            this
        }
        childActions[parentKey] = updatedChildren

        Timber.tag("PERF_MEASUREMENT_TAG")
        Timber.d(
            "Child action $childKey for the parent $parentKey is started. ${describeActionCount()}"
        )
    }

    @Synchronized
    override fun reportError(
        key: LaunchActionBase,
        error: Throwable
    ) {
        val actionHelper = actions[key]

        if (actionHelper == null) {
            val message = "Action $key is not started yet " +
                "to report an error '${error.localizedMessage}' ${describeActionCount()}"
            Timber.tag("PERF_MEASUREMENT_TAG")
            Timber.e(
                PerformanceMeasurementException.ActionIsNotStarted(message)
            )
            return
        }

        Timber.tag("PERF_MEASUREMENT_TAG")
        Timber.d(
            "Reporting an error '${error.localizedMessage}' for $key."
        )
        actionHelper.b(
            error.localizedMessage,
            error
        )
    }

    @Synchronized
    override fun reportValue(
        key: LaunchActionBase,
        value: Pair<String, String>
    ) {
        val actionHelper = actions[key]

        if (actionHelper == null) {
            val message = "Action $key is not started yet " +
                "to report value $value. ${describeActionCount()}"
            Timber.tag("PERF_MEASUREMENT_TAG")
            Timber.e(
                PerformanceMeasurementException.ActionIsNotStarted(message)
            )
            return
        }

        Timber.tag("PERF_MEASUREMENT_TAG")
        Timber.d(
            "Reporting value $value for $key action."
        )
        actionHelper.c(
            value.first,
            value.second
        )
    }

    @Synchronized
    override fun finishAction(key: LaunchActionBase) {
        val actionHelper = actions[key]

        if (actionHelper == null) {
            val message = "Action $key is not started yet to finish it."
            Timber.tag("PERF_MEASUREMENT_TAG")
            Timber.e(
                PerformanceMeasurementException.ActionIsNotStarted(message)
            )
            return
        }

        // Only this action is closed here; its children are just dropped from the map by
        // removeAction and are not closed by this class.
        actionHelper.a()
        removeAction(key)

        Timber.tag("PERF_MEASUREMENT_TAG")
        Timber.d(
            "Action $key is finished. ${describeActionCount()}"
        )
    }

    @Synchronized
    override fun cancelAction(key: LaunchActionBase) {
        // An unknown or already removed key is ignored without logging.
        val actionHelper = actions[key] ?: return

        actionHelper.cancel()
        removeAction(key)

        Timber.tag("PERF_MEASUREMENT_TAG")
        Timber.d(
            "Action $key is canceled. ${describeActionCount()}"
        )
    }

    private fun describeActionCount(): String {
        return "Current actions count: ${actions.size}."
    }

    /**
     * Removes the key and the child keys recorded directly under it. Example: with children B and
     * C under A, removing A drops A, B and C from actions and A from childActions.
     */
    private fun removeAction(key: LaunchActionBase) {
        actions.remove(key)
        childActions.remove(key)?.forEach {
            actions.remove(it)
        }
    }
}
