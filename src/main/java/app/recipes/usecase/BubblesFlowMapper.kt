/*
 * Marks each bubble's items as viewed using the stored state whose collection id equals that
 * bubble's id, then returns the bubbles ordered by id.
 */
package app.recipes.usecase

import app.model.Bubble
import app.model.Bubble2
import app.model.BubbleViewedModel

/**
 * For each [Bubble], apply **viewed** flags from the given bubble states (matched by collection id).
 * Returns a list sorted by [Bubble.id].
 */
class BubblesFlowMapper(
    private val useCase: ObserveBubblesUseCase,
) {
    suspend fun invoke(
        bubbles: List<Bubble>,
        bubbleStates: List<BubbleViewedModel>,
    ): List<Bubble> =
        bubbles
            .map { bubble ->
                val persisted = bubbleStates.find { it.collectionId == bubble.id }
                // An item counts as viewed only if its list index is in that state's viewed set.
                // For example, viewed {0, 2} on three items flags items 0 and 2 and clears item 1.
                // With no matching state, every item's flag is set to false.
                val updatedItems =
                    bubble.bubbles.mapIndexed { index, item ->
                        val itemViewed = persisted?.viewed?.contains(index) == true
                        when (item) {
                            is Bubble2.BubbleRecipeModel -> item.copy(isViewed = itemViewed)
                            is Bubble2.BubbleProductModel -> item.copy(isViewed = itemViewed)
                            is Bubble2.BubbleZalbeBexModel -> item.copy(isViewed = itemViewed)
                        }
                    }
                bubble.copy(bubbles = updatedItems)
            }
            .sortedBy { it.id }
}
