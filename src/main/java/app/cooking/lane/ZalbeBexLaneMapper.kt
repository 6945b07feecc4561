/*
 * Reapplies the latest favorites to a lane result: each emitted list is reduced to ids, and a
 * ZalbeBex lane holding a RecipeLaneModel is copied with those favoriteRecipeIds, while any other
 * data passes unchanged.
 */
package app.cooking.lane

import app.zalbebex.RecipeLaneModel
import app.mappers.toIdList
import app.menu.state.ZalbeBexLaneDataModel
import app.menu.state.LaneDataModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.CancellationException

internal class ZalbeBexLaneMapper<T>(
    private val upstream: FlowCollector<T>,
    private val value: Result<LaneDataModel>?,
) : FlowCollector<List<Any?>> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: List<Any?>) {
        val zalbebexIds = value.toIdList()
        // A null lane result is emitted as null for every favorites list.
        upstream.emit(this.value?.let { laneData ->
            val data = laneData.getOrNull()
            if (data != null) {
                try {
                    Result.success(
                        when {
                            data is ZalbeBexLaneDataModel && data.zalbeBexModel is RecipeLaneModel -> {
                                ZalbeBexLaneDataModel((data.zalbeBexModel as RecipeLaneModel).copy(favoriteRecipeIds = zalbebexIds))
                            }
                            else -> data
                        }
                    )
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    // Any other error from building the copy becomes a failed result for this lane
                    // only.
                    Result.failure<LaneDataModel>(e)
                }
            } else {
                // A result without data must carry an exception
                Result.failure<LaneDataModel>(
                    laneData.exceptionOrNull() ?: throw IllegalStateException("Unreachable state")
                )
            }
        } as T)
    }
}
