package app.home2

import kotlinx.coroutines.flow.Flow

/**
 * Supplies the healthy food lane flow, mapped to its section by lanesTask.
 */
class HomeFlowTask5(private val renderer: HomeContentRenderer) : suspend () -> Flow<Any?> {

    override suspend fun invoke(): Flow<Any?> = lanesTask(renderer)
}
