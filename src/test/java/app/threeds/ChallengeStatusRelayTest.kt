/*
 * ChallengeStatusRelay is an object, so its handler and pendingResult live for the whole JVM. The
 * test sends completions before and after a handler is set and checks what is kept and what is
 * passed on, and reset clears both fields after each test.
 */
package app.threeds

import com.adyen.threeds2.ChallengeResult
import com.adyen.threeds2.ChallengeStatusHandler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class ChallengeStatusRelayTest {
    @After
    fun reset() {
        ChallengeStatusRelay.handler = null
        ChallengeStatusRelay.pendingResult = null
    }

    @Test
    fun keepsTheLatestResultUntilAHandlerIsSetThenPassesResultsStraightThrough() {
        val first = ChallengeResult.Cancelled()
        val second = ChallengeResult.Cancelled()
        ChallengeStatusRelay.onCompletion(first)
        ChallengeStatusRelay.onCompletion(second)
        // assertSame shows that only the latest result is kept and the first one is dropped.
        assertSame(second, ChallengeStatusRelay.pendingResult)

        val received = mutableListOf<ChallengeResult>()
        ChallengeStatusRelay.handler = ChallengeStatusHandler { received += it }
        val third = ChallengeResult.Cancelled()
        ChallengeStatusRelay.onCompletion(third)
        // The handler receives only the third result: the kept second one is not passed on when
        // the handler is set, and after this call nothing is pending.
        assertEquals(listOf<ChallengeResult>(third), received)
        assertNull(ChallengeStatusRelay.pendingResult)
    }
}
