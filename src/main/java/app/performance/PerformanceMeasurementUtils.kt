package app.performance

import app.launch.LaunchActionBase

import java.util.concurrent.CancellationException

/**
 * Measures a performance of the [block] with the given [tracker].
 *
 * Without a [parentKey] the [key] action is measured. Otherwise the
 * [parentKey] action is started as a child of the [key] action and is
 * measured instead. A canceled [block] cancels the measured action before
 * it is finished.
 */
internal suspend fun <T> measurePerformance(
    tracker: ActionTracker,
    key: LaunchActionBase,
    parentKey: LaunchActionBase?,
    block: suspend () -> T
): T {
    // With a parent key, the child named parentKey is what gets measured and ended.
    var trackerKey = key

    if (parentKey == null) {
        tracker.startAction(key)
    } else {
        tracker.startChild(
            childKey = parentKey,
            parentKey = key
        )
        trackerKey = parentKey
    }

    try {
        return block.invoke()
    } catch (e: CancellationException) {
        tracker.cancelAction(trackerKey)
        throw e
    } finally {
        tracker.finishAction(trackerKey)
    }
}
