/*
 * Tags a task update with the key of the task it belongs to.
 */
package app.loading.tasks

data class FlowTaskUpdateWithKey(val key: String, val update: FlowTaskUpdate)
