/*
 * Runs an AutoPlayNextTimer on a real event bus with a controller that counts next() calls. It
 * records every event the bus reports, hides and then shows the player, and ticks the timer by
 * hand. The checks cover the order of the first five events, the tick count, the final event,
 * exactly one next clip and a stopped timer.
 */
package app.autoplay

import app.event.EventType
import app.listener.EventSink
import app.player.ui.EventBusImpl
import embed.content.ProgramController
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AutoPlayNextTimerTest {

    @Test
    fun `the countdown pauses out of view and plays the next clip after eight seconds`() {
        val bus = EventBusImpl()
        val seen = mutableListOf<EventType>()
        // The bus's registration call (its onAdded unregisters).
        bus.onRemoved(object : EventSink {
            override fun report(eventType: EventType, data: Map<String, Any>?) {
                seen += eventType
            }
        })
        var nextClips = 0
        // The controller only counts calls to next().
        val timer = AutoPlayNextTimer(bus, object : ProgramController {
            override fun next() {
                nextClips++
            }
        })

        timer.start()
        bus.onEvent(EventType.bb_outview, emptyMap())
        bus.onEvent(EventType.bb_inview, emptyMap())
        // Sixteen calls to tick: per the checks below, fifteen report a tick and the last one
        // finishes the countdown.
        runBlocking { repeat(16) { tick(timer) } }

        assertEquals(
            listOf(
                EventType.bb_autoplaynexttimer_started, EventType.bb_outview, EventType.bb_autoplaynexttimer_paused,
                EventType.bb_inview, EventType.bb_autoplaynexttimer_resumed,
            ),
            seen.take(5),
        )
        assertEquals(15, seen.count { it == EventType.bb_autoplaynexttimer_tick })
        assertEquals(EventType.bb_autoplaynexttimer_finished, seen.last())
        assertEquals(1, nextClips)
        // This check also passes when the timer is null.
        assertFalse(timer.timer?.isRunning() == true)
    }
}
