package dispatch

/**
 * Execution mode attached to a [Task2].
 */
class TaskMode(val mode: Int)
