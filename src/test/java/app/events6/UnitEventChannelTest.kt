/*
 * Checks the UnitEventChannel that RepositoryHolder exposes as repository: each refresh reaches
 * every collector active at that moment, in the order they started collecting. A refresh made
 * while nobody collects reaches no one.
 */
package app.events6

import app.repositories.RepositoryHolder
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test

class UnitEventChannelTest {

    @Test
    fun refreshThroughTheHolderReachesEveryCollector() = runBlocking {
        val channel = UnitEventChannel()
        val holder = RepositoryHolder(channel)
        val seen = mutableListOf<String>()
        // UNDISPATCHED runs each collector inside runBlocking's single thread until it first
        // suspends in collect, so both are subscribed before the first refresh.
        val first = launch(start = CoroutineStart.UNDISPATCHED) { holder.repository.snapshot.collect { seen += "a" } }
        val second = launch(start = CoroutineStart.UNDISPATCHED) { holder.repository.snapshot.collect { seen += "b" } }

        // withTimeout makes the test fail after 5 seconds instead of hanging if refresh suspends
        // and never resumes.
        withTimeout(5_000) { holder.repository.refresh() }
        withTimeout(5_000) { holder.repository.refresh() }
        first.cancel(); second.cancel()

        // Two refreshes with collectors a and b give a then b for each refresh.
        assertEquals(listOf("a", "b", "a", "b"), seen)
    }

    @Test
    fun aRefreshWithNoCollectorIsDropped() = runBlocking {
        val channel = UnitEventChannel()
        // No collector exists yet, so this refresh must complete without being delivered to
        // anyone.
        withTimeout(5_000) { channel.refresh() }

        val seen = mutableListOf<Unit>()
        val job = launch(start = CoroutineStart.UNDISPATCHED) { channel.snapshot.collect { seen += it } }
        withTimeout(5_000) { channel.refresh() }
        job.cancel()

        // Only the refresh made after the collector started arrives, so seen holds exactly one
        // Unit.
        assertEquals(1, seen.size)
    }
}
