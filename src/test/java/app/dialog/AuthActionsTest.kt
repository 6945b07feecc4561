/*
 * Checks that each sign-in dialog action resumes the coroutine it was given: the accept action
 * with true and the refuse action with false.
 */
package app.dialog

import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The store wifi's sign-in dialog: its buttons answer the waiting sign-in. */
@RunWith(RobolectricTestRunner::class)
class AuthActionsTest {

    @Test
    fun acceptAnswersTrueAndRefuseFalse() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        // suspendCancellableCoroutine hands its continuation to the action, and the action's
        // onClick supplies the value this call returns.
        val accepted = suspendCancellableCoroutine<Boolean> { AcceptAuthAction(it, "Accept").onClick(context) }
        val refused = suspendCancellableCoroutine<Boolean> { RefuseAuthAction(it, "Refuse").onClick(context) }
        assertEquals(listOf(true, false), listOf(accepted, refused))
    }
}
