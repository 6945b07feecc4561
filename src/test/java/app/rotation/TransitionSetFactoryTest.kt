/*
 * Checks the set from TransitionSetFactory.createTransitionSet: two fades run one after the other,
 * so the old content has faded out before the new content fades in.
 */
package app.rotation

import androidx.transition.Fade
import androidx.transition.TransitionSet
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TransitionSetFactoryTest {

    @Test
    fun theOldContentFadesOutBeforeTheNewFadesIn() {
        val set = TransitionSetFactory.createTransitionSet()

        assertEquals(TransitionSet.ORDERING_SEQUENTIAL, set.ordering)
        assertEquals(2, set.transitionCount)
        val out = set.getTransitionAt(0) as Fade
        val inn = set.getTransitionAt(1) as Fade
        // Under sequential ordering the index order is the play order: the fade out at index 0
        // runs first, then the fade in at index 1, 250 ms each and 500 ms in all.
        assertEquals(listOf(Fade.OUT, Fade.IN), listOf(out.mode, inn.mode))
        assertEquals(listOf(250L, 250L), listOf(out.duration, inn.duration))
    }
}
