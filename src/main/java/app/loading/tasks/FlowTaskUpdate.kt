/*
 * Holds a task's current loading state and its last received content, if any.
 */
package app.loading.tasks

import content.state.LoadableContent
import content.state.LoadingState

data class FlowTaskUpdate(val currentState: LoadingState, val lastReceivedResult: LoadableContent<*>?)
