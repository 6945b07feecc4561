package dispatch

/**
 * Runnable work item with its submission time and [TaskMode].
 */
internal abstract class Task2(
    var submissionTime: Long,
    var taskContext: TaskMode
) : Runnable {
    /**
     * No-argument form: submission time 0 and SchedulerDefaults.defaultTaskMode.
     */
    constructor() : this(0, SchedulerDefaults.defaultTaskMode)
}
