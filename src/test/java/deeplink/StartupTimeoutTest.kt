/*
 * Checks StartupTimeoutCoroutine's deadline under runTest's virtual clock. The startup flag stays
 * unset at 2999 ms and becomes true once 3000 ms have passed.
 */
package deeplink

import androidx.lifecycle.MediatorLiveData
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.dropEarlierTestsCoroutineFailures

@RunWith(RobolectricTestRunner::class)
@OptIn(ExperimentalCoroutinesApi::class)
class StartupTimeoutTest {
    @Before
    fun setUp() = dropEarlierTestsCoroutineFailures()

    @Test
    fun startupGoesOnWithoutTheRemoteConfigsAfterThreeSeconds() = runTest {
        val startupSuccessful = MediatorLiveData<Boolean>()
        // Launched in runTest's scope, so its delay follows the virtual clock rather than real
        // time.
        launch { StartupTimeoutCoroutine(startupSuccessful).invoke(this) }
        // Moves virtual time to 2999 ms; runCurrent then runs only the tasks already due.
        advanceTimeBy(2_999)
        runCurrent()
        // Still null one millisecond before the deadline.
        assertNull(startupSuccessful.value)
        // Reaches 3001 ms, past the 3000 ms mark, so the timeout fires and sets true.
        advanceTimeBy(2)
        runCurrent()
        assertEquals(true, startupSuccessful.value)
    }
}
