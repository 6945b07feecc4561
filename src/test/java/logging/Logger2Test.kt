/*
 * Plants a tree that collects messages, then checks that an error sent through the broadcaster
 * reaches the tree with its %s argument filled in.
 */
package logging

import org.junit.Assert.assertEquals
import org.junit.Test

class Logger2Test {

    @Test
    fun aPlantedTreeReceivesTheBroadcastCalls() {
        val written = mutableListOf<String>()
        Logger2.plant(object : Logger2.LogTree2() {
            override fun write(priority: Int, tag: String?, message: String, t: Throwable?) {
                written += message
            }
        })

        Logger2.broadcaster.error("Failed to load %s", "cart")

        assertEquals(listOf("Failed to load cart"), written)
    }
}
