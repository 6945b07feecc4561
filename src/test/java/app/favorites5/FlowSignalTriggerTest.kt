package app.favorites5

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test

/** A change to the favourite lists is signalled to collectors that start listening after it. */
class FlowSignalTriggerTest {

    @Test
    fun aFetchReachesALateCollector() = runBlocking {
        val trigger = FlowSignalTrigger()

        trigger.fetch()

        assertEquals(Unit, withTimeout(5_000) { trigger.flow.first() })
    }
}
