/*
 * Checks that a FormState emitted through FormEvents reaches a collector already waiting on
 * FormEvents.scope.
 */
package forms2

import com.oblanor.oblanor_android_sdk.ui.states.FormState
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Test

/** A form's state changes reach whoever listens on the shared stream. */
class FormEventsTest {

    @Test
    fun emittedStateReachesTheListener() = runBlocking {
        // UNDISPATCHED runs the collector at once up to its suspension in first(), so it is
        // subscribed before emit is called.
        val received = async(start = CoroutineStart.UNDISPATCHED) { FormEvents.scope.first() }
        yield()

        FormEvents.emit(FormState.FormOpened)

        assertEquals(FormState.FormOpened, received.await())
    }
}
