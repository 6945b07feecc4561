package app.delegates

import org.junit.Assert.assertEquals
import org.junit.Test

/** A property declared by resettableLazy: computed once, and again on the first read after its manager resets. */
class ResettableLazyTest {

    private val manager = DelegateList()
    private var builds = 0
    private val value: Int by resettableLazy(manager) { ++builds }

    @Test
    fun theManagersResetComputesTheValueAgain() {
        assertEquals(1, value)
        assertEquals(1, value)

        manager.reset()
        assertEquals(2, value)
        assertEquals(2, value)
    }
}
