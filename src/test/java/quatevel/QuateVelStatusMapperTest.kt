/*
 * Runs the isDisplayable and toLandaRoState extensions on offers that differ only in activation
 * status, a null status included.
 */
package quatevel

import app.checkout7.ActivationStatus
import app.checkout7.Product2
import app.label.text.ResourceString
import app.ui.discount.ButtonState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import quatevel.QuateVelStatusMapper.isDisplayable
import quatevel.QuateVelStatusMapper.toLandaRoState

/** A personal offer's status decides whether it is shown and which activation button it gets. */
class QuateVelStatusMapperTest {

    /**
     * Only webshopId and activationStatus are set, so each result depends on the status alone.
     */
    private fun offer(status: ActivationStatus?) = Product2(webshopId = 1L, activationStatus = status)

    @Test
    fun unsupportedAndBlockedOffersAreHiddenTheRestShown() {
        assertFalse(offer(ActivationStatus.UNSUPPORTED).isDisplayable())
        assertFalse(offer(ActivationStatus.ACTIVATION_BLOCKED).isDisplayable())
        assertTrue(offer(ActivationStatus.ACTIVATABLE).isDisplayable())
        // A missing status is shown, yet the second test expects no button for it.
        assertTrue(offer(null).isDisplayable())
    }

    @Test
    fun theStatusPicksTheButton() {
        val activate = ResourceString(2131951671, null)
        assertEquals(ButtonState.Enabled(activate), offer(ActivationStatus.ACTIVATABLE).toLandaRoState())
        assertEquals(ButtonState.Loading, offer(ActivationStatus.ACTIVATION_PENDING).toLandaRoState())
        // A blocked offer still maps to a Disabled button even though isDisplayable hides it;
        // Enabled and Disabled are expected with the same text.
        assertEquals(ButtonState.Disabled(activate), offer(ActivationStatus.ACTIVATION_BLOCKED).toLandaRoState())
        assertNull(offer(ActivationStatus.ACTIVATED).toLandaRoState())
        assertNull(offer(null).toLandaRoState())
    }
}
