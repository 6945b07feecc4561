package app.datastore.corruption

import androidx.datastore.core.CorruptionException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.fail
import org.junit.Test

/** The DataStore corruption handlers: one replaces corrupt data with what its function makes, the other fails. */
class CorruptionHandlerTest {

    @Test
    fun functionHandlerReturnsWhatItsFunctionMakesFromTheException() = runBlocking {
        val handler = FunctionCorruptionHandler { ex: CorruptionException -> "fresh:" + ex.message }
        assertEquals("fresh:bad bytes", handler.handleCorruption(CorruptionException("bad bytes")))
    }

    @Test
    fun rethrowingHandlerFailsWithTheSameException() = runBlocking {
        val ex = CorruptionException("bad bytes")
        try {
            RethrowingCorruptionHandler<String>().handleCorruption(ex)
            fail("corrupt data was replaced")
        } catch (e: CorruptionException) {
            assertSame(ex, e)
        }
    }
}
