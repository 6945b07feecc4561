package app.coroutine

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class CoroutineLauncherTest {
    @Test
    fun compiledFormKeepsOnlyTheArgumentsItsMaskPasses() = runBlocking {
        val ran = mutableListOf<String>()
        // Bit 2 set: the lazy start is left out, so the task starts at once.
        CoroutineLauncher.launch(this, null, CoroutineStart.LAZY, { ran += "default" }, 3).join()
        // Bit 2 clear: the task waits to be started.
        val lazy = CoroutineLauncher.launch(this, Dispatchers.Unconfined, CoroutineStart.LAZY, { ran += "lazy" }, 1)
        assertFalse(lazy.isActive)
        lazy.join()
        assertEquals(listOf("default", "lazy"), ran)
    }
}
