/*
 * Keeps per-collection sets of viewed bubbles in viewedStorage and serves the bubble list held in
 * storage.state. Collecting loadSlots first refreshes that list from GraphQL when asked or when
 * nothing is stored yet, and then emits the stored values. A sync replaces the stored list and
 * prunes viewed entries whose publication has ended and whose collection was not returned. The
 * syncInProgress flag lets only one sync run at a time.
 */
package app.cookbook.repository

import com.apollographql.apollo3.api.Optional
import app.graphql3.BubblesListQuery
import app.mapping.BubbleCollectionsMapper
import app.mapping.BubbleListFetcher
import app.model.Bubble
import app.model.BubbleViewedModel
import app.recipes.storage.BubblesViewedRepository
import app.recipes.storage.ViewedBubblesHolder
import app.repository.LocalStorage
import app.util.result.runSuspendCatching
import graphql.GraphQLClient
import java.time.LocalDate
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onStart

class BubblesRepository(
    private val graphQLClient: GraphQLClient,
    private val storage: ViewedBubblesHolder,
    private val viewedStorage: BubblesViewedRepository
) : LocalStorage<Bubble, List<BubbleViewedModel>> {

    private val syncInProgress = AtomicBoolean(false)

    override val database: StateFlow<List<BubbleViewedModel>>
        get() = viewedStorage.viewedBubblesFlow.value as StateFlow<List<BubbleViewedModel>>

    override fun saveSlot(date: Int, time: Int, collectionPublicationEnd: LocalDate) {
        val old = database.value

        // The date argument is matched as a collection id; when the collection already exists, its
        // viewed set gains time (for example {1, 2} plus 3 gives {1, 2, 3}) and its stored
        // publicationEnd wins over the one passed in.
        val existing = old.firstOrNull { it.collectionId == date }
        val slot = existing
            ?.let { BubbleViewedModel(it.collectionId, it.viewed + time, it.publicationEnd) }
            ?: BubbleViewedModel(date, setOf(time), collectionPublicationEnd)

        // Replaces the previous entry of this collection, if any, with the updated one
        viewedStorage.setViewedBubbles((if (existing != null) old - existing else old) + slot)
    }

    override fun loadSlots(date: LocalDate?, refresh: Boolean): Flow<List<Bubble>?> =
        storage.state.asStateFlow().onStart {
            // This runs before the first value is collected, so a forced or first load reaches
            // storage before the collector sees the state.
            if (refresh || storage.state.value == null) {
                syncBubbles(date)
            }
        }

    private suspend fun syncBubbles(date: LocalDate?) {
        // A second caller during a running sync returns at once without waiting, and its collector
        // sees the current value.
        if (!syncInProgress.compareAndSet(false, true)) return

        try {
            // A failed call gives null, so the list becomes empty and is still stored and used for
            // pruning.
            val bubbles = runSuspendCatching {
                graphQLClient.operationCall(
                    BubbleListFetcher(
                        BubblesListQuery(date?.toString().let { if (it == null) Optional.Absent else Optional.Present(it) }),
                        BubbleCollectionsMapper(),
                        false,
                        0
                    )
                )
            }.getOrNull().orEmpty()

            removeBubbles(bubbles)
            storage.state.value = bubbles
        } finally {
            // This runs in finally so the flag is cleared even when the sync throws or is
            // cancelled.
            syncInProgress.set(false)
        }
    }

    // Keeps viewed entries that have not expired yet or whose collection is still returned
    private fun removeBubbles(bubbles: List<Bubble>) {
        val today = LocalDate.now()
        // An entry ending today fails isAfter, so it is dropped unless its collection id is among
        // the fetched bubbles.
        viewedStorage.setViewedBubbles(database.value.filter { saved ->
            saved.publicationEnd.isAfter(today) || bubbles.any { it.id == saved.collectionId }
        })
    }
}
