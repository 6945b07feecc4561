/*
 * Sets ConsistentCtaViewState's button, threshold and totalCount by hand and reads the derived
 * visible flag, cast to Boolean. The constructor's flag is set true in the tablet case. The saver
 * round trip uses a SaverScope that accepts every value.
 */
package ixnobex

import androidx.compose.runtime.saveable.SaverScope
import app.ui.components.ButtonVariant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The flex page's sticky call to action shows once its sticky header has scrolled away (phones only) and survives a restore. */
@RunWith(RobolectricTestRunner::class)
class ConsistentCtaViewStateTest {
    private val cta = PrimaryButtonViewData("Bekijk aanbod", ButtonVariant.PRIMARY, "exampleapp://bonus", false, null, null)

    @Test
    fun showsOnlyWhenTheFirstVisibleItemIsPastTheStickyHeader() {
        val state = ConsistentCtaViewState(false)
        state.button.value = cta
        // With threshold 2 and totalCount 2 the button is hidden, and with totalCount 3 it shows.
        // So visible needs totalCount to exceed threshold.
        state.threshold.value = 2
        state.totalCount.value = 2
        assertFalse(state.visible.value as Boolean)
        state.totalCount.value = 3
        assertTrue(state.visible.value as Boolean)
    }

    @Test
    fun neverShowsOnTabletsOrWithoutAButton() {
        // On a tablet, totalCount 5 over threshold 0 still leaves the button hidden.
        val tablet = ConsistentCtaViewState(true).apply { button.value = cta; threshold.value = 0; totalCount.value = 5 }
        assertFalse(tablet.visible.value as Boolean)
        // Without a button the flag stays false, whatever the counts are.
        val noButton = ConsistentCtaViewState(false).apply { threshold.value = 0; totalCount.value = 5 }
        assertFalse(noButton.visible.value as Boolean)
    }

    @Test
    fun aSavedStateRestoresItsButtonAndPositions() {
        val state = ConsistentCtaViewState(false).apply { button.value = cta; threshold.value = 1; totalCount.value = 4 }
        // save needs a SaverScope, and this one treats every value as saveable.
        val saved = with(ConsistentCtaViewState.saver) { SaverScope { true }.save(state) }!!
        val restored = ConsistentCtaViewState.saver.restore(saved)!!
        assertEquals(cta, restored.button.value)
        assertEquals(1, restored.threshold.value)
        assertEquals(4, restored.totalCount.value)
        // Threshold 1 and count 4 are restored, so visible is recomputed as true from the restored
        // values.
        assertTrue(restored.visible.value as Boolean)
    }
}
