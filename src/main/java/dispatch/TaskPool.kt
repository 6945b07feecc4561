package dispatch

import app.util6.p_2

/**
 * Queue of [Task2] instances.
 */
internal class TaskPool : p_2<Task2>()
