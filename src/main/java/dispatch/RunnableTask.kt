/*
 * Adapts a plain Runnable into a Task2 so it carries a submission time and a TaskMode. run
 * delegates to the wrapped runnable.
 */
package dispatch

import app.coroutine.N_2

/**
 * [Task2] wrapping a [Runnable].
 */
internal class RunnableTask(
    @JvmField val runnable: Runnable,
    submissionTime: Long,
    taskContext: TaskMode
) : Task2(submissionTime, taskContext) {
    override fun run() {
        try {
            runnable.run()
        } finally {
            taskContext.let {}
        }
    }

    override fun toString(): String {
        // Joins the runnable's simple class name and N_2.a(runnable) with '@' to build the label.
        val runnableName =runnable::class.java.simpleName + '@' + N_2.a(runnable)
        return "Task[$runnableName, $submissionTime, $taskContext]"
    }
}
