/*
 * Builds the bubbles lane for one call. It reads the A/B bubble type once and merges the stored
 * bubble order with the bubble database into a list that keeps the order of its first emission. It
 * then combines that list with the selected bubble id from upstream. Each combined value becomes a
 * BubblesLaneDataModel, passes through toResultFlow and is emitted into the given collector.
 */
package app.cooking.lane

import app.experiment.variation.ExperimentRegistry
import app.helpers.indexOfFirstOrNull
import app.mappers.IndexComparator
import app.menu.state.BubblesLaneDataModel
import app.model.Bubble
import app.model3.Member2
import app.recipes.usecase.BubblesFlowMapper
import app.util.flow.conflate
import app.util.flow.toResultFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.scan

internal class LaneBubblesFlatMapLatest(
    private val deps: LaneBubblesDependencies,
    private val upstream: Flow<Int?>
) {
    suspend operator fun invoke(collector: FlowCollector<Result<BubblesLaneDataModel>>, member: Member2) {

        // This is read once per invoke, so every model emitted by this call carries the same
        // bubble type.
        val abGroupBasedBubbleType = deps.getAndCountBubbleIconABGroupUseCase()

        val now = deps.observeBubblesUseCase.orderModeHelper.currentDate()

        // scan emits its null seed first, and filterNotNull drops it. If the first list has ids
        // [3,1,2], that list fixes the order, and every later list is sorted by IndexComparator
        // against [3,1,2].
        val orderedBubblesFlow = deps.observeBubblesUseCase.bubblesRepository.getBubblesOrder(now, true)
            .combine(
                deps.observeBubblesUseCase.bubblesRepository.getDatabase(),
                BubblesFlowMapper(deps.observeBubblesUseCase)
            )
            // the id order of the first emission is kept for all later emissions
            .scan<List<Bubble>, Pair<List<Int>, List<Bubble>>?>(null) { previous, bubbles ->
                (previous?.first ?: bubbles.map { it.id }) to bubbles
            }
            .filterNotNull()
            .map { (bubblesOrder, bubbles) ->
                bubbles.sortedWith(IndexComparator(bubblesOrder))
            }

        // The index falls back to 0 when no id is selected or the id is not in the list. For
        // example, id 7 at position 2 gives 2, and an unknown id gives 0.
        val laneFlow = combine(orderedBubblesFlow, upstream.conflate()) { bubbles, selectedBubbleId ->
            // initial scroll position is the bubble with the given id, if present
            val scrollToPositionIndex = if (selectedBubbleId != null) {
                bubbles.indexOfFirstOrNull { it.id == selectedBubbleId }
            } else {
                null
            } ?: 0

            // The timestamp and the rectangular-design check are taken anew for every combined
            // value, so even the same selected id yields a model with a fresh time.
            BubblesLaneDataModel(
                bubbles = bubbles,
                scrollToPosIndex = scrollToPositionIndex,
                scrollToPosIndexSetAt = System.currentTimeMillis(),
                abGroupBasedBubbleType = abGroupBasedBubbleType,
                showRectangularDesign = deps
                    .isRectangularBubblesDesignOnCookingHomeEnabledUseCase(
                        ExperimentRegistry.RectangularBubblesDesignOnCookingHome
                            .variantOne
                    )
            )
        }
            .toResultFlow()
            .conflate()
        // emitAll suspends until laneFlow completes, so invoke does not return while the lane is
        // being observed.
        collector.emitAll(laneFlow)
    }
}
