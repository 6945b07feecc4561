package product.search.filter

import app.recipe2.RecipesLaneViewData
import kotlinx.coroutines.flow.FlowCollector

/**
 * Observes the grid column count and, when a recipe lane is already present in the paged items,
 * inserts it again so it is placed for the new column count.
 * */
class RecipeLaneObserver(private val delegate: RecipeLaneDelegate) {
  suspend operator fun invoke() {
    delegate.gridColumnCountState.state.collect(
      RecipeLaneCollector(delegate)
    )
  }

  class RecipeLaneCollector(private val delegate: RecipeLaneDelegate) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
      // Builds a fresh page from the current factory to find a lane already placed; with no lane,
      // column changes do nothing.
      val lane = delegate.state.value.pagingFactory.create()
        ?.items
        ?.firstOrNull { it is RecipesLaneViewData } as? RecipesLaneViewData
      if (lane != null) {
        // Re-mapping strips and re-inserts the lane so rows are grouped for the new column count.
        with(delegate) { delegate.state.updateLane(lane) }
      }
    }
  }
}
