/*
 * Builds InAppMessageEvent from a fixed payload and two message types, then checks the action and
 * the component's fields.
 */
package app.batch

import app.analytics.event.ComponentInteraction
import com.batch.android.Batch
import org.junit.Assert.assertEquals
import org.junit.Test

/** An in-app message event names its action by kind and carries the message's tracking id and deeplink. */
class InAppMessageEventTest {

    private val payload = object : Batch.EventDispatcher.Payload {
        // The tracking id ends up in the component's innerText, and the deeplink ends up in its
        // title.
        override fun getTrackingId() = "welcome-2026"
        override fun getDeeplink() = "app://bonus"
    }

    @Test
    fun messageKindsMapToActionsAndThePayloadToTheComponent() {
        val shown = InAppMessageEvent(Batch.EventDispatcher.Type.MESSAGING_SHOW, payload)
        assertEquals(ComponentInteraction.ActionType.ShowAction, shown.action)
        assertEquals("welcome-2026", shown.component.innerText)
        assertEquals("app://bonus", shown.component.title)
        // Unlike the show type, the close error type comes out as an OtherAction with a text of
        // its own.
        assertEquals(ComponentInteraction.ActionType.OtherAction("close error"),
            InAppMessageEvent(Batch.EventDispatcher.Type.MESSAGING_CLOSE_ERROR, payload).action)
    }
}
