/*
 * Invokes LoadingStateProvider three ways and inspects the snapshot state each call returns. A
 * non-null text with the flag on gives true; a false flag or a null text gives false. The first
 * state's policy must be neverEqualPolicy, so writing the same value again still counts as a
 * change and notifies readers.
 */
package app.checkout

import androidx.compose.runtime.snapshots.SnapshotMutableState
import androidx.compose.runtime.neverEqualPolicy
import app.label.text.RawString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The remembered loading flag: set only for a text with the flag on, and every write of it notifies. */
@RunWith(RobolectricTestRunner::class)
class LoadingStateProviderTest {

    @Test
    fun theFlagIsSetOnlyForAnEnabledTextAndNeverCountsAsUnchanged() {
        // The result is cast to SnapshotMutableState so that its policy can be read as well as its
        // value.
        val loading = LoadingStateProvider(RawString("Bezig met laden"), true).invoke() as SnapshotMutableState<*>
        assertEquals(true, loading.value)
        // neverEqualPolicy returns one shared object, so an identity check works.
        assertSame(neverEqualPolicy<Any?>(), loading.policy)
        assertEquals(false, (LoadingStateProvider(RawString("Bezig met laden"), false).invoke() as SnapshotMutableState<*>).value)
        assertEquals(false, (LoadingStateProvider(null, true).invoke() as SnapshotMutableState<*>).value)
    }
}
