/*
 * Pairs a task key with a suspending factory for its result flow.
 */
package app.loading.tasks

import content.state.LoadableContent
import kotlinx.coroutines.flow.Flow

class FlowTask(val key: String, val getFlow: suspend () -> Flow<Result<LoadableContent<*>>>)
