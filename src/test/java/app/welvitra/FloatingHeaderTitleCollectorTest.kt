/*
 * Runs FloatingHeaderTitleCollector on a background dispatcher over Compose state and polls until
 * the progress it writes matches header height minus title height, 120 − 40 = 80, then 0 once the
 * header height drops to 0.
 */
package app.welvitra

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.Snapshot
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test

class FloatingHeaderTitleCollectorTest {
    @Test
    fun progressIsTheHeaderMinusTitleHeightAndZeroWithoutHeader() = runBlocking {
        val total = mutableStateOf(120)
        val title = mutableStateOf(40)
        val progress = mutableStateOf(-1f)
        val job = launch(Dispatchers.Default) { FloatingHeaderTitleCollector(total, title, progress).collect() }
        withTimeout(5_000) { while (progress.value != 80f) delay(10) }
        total.value = 0
        // The write happens outside any snapshot, so sendApplyNotifications is needed before
        // observers see it.
        Snapshot.sendApplyNotifications()
        withTimeout(5_000) { while (progress.value != 0f) delay(10) }
        job.cancelAndJoin()
        Snapshot.sendApplyNotifications()
        assertEquals(0f, progress.value)
    }
}
