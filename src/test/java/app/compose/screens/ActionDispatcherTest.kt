/*
 * Checks that ActionDispatcher maps a tab index to its title and target, calling onPrimary for
 * RequestStamps and onSecondary for GiftStamps with that title.
 */
package app.compose.screens

import app.hilt.fragment.TransferStampsTarget
import org.junit.Assert.assertEquals
import org.junit.Test

class ActionDispatcherTest {
    @Test
    fun selectedTabGoesToTheCallbackOfItsTarget() {
        val calls = mutableListOf<String>()
        val dispatch = ActionDispatcher(
            arrayListOf("Request", "Gift"),
            listOf(TransferStampsTarget.RequestStamps, TransferStampsTarget.GiftStamps),
            onPrimary = { calls += "primary:$it" },
            onSecondary = { calls += "secondary:$it" },
        )
        // Indices are dispatched out of order, 1 then 0, so calls shows that each index reaches
        // its own target's callback.
        dispatch(1)
        dispatch(0)
        assertEquals(listOf("secondary:Gift", "primary:Request"), calls)
    }
}
