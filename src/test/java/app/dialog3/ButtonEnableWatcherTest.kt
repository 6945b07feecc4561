/*
 * Feeds text changes straight into ButtonEnableWatcher and reads the enabled state of the
 * ProgressButton it controls.
 */
package app.dialog3

import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import nl.ah.appie.util.view.ProgressButton
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The edit-text dialog's save button: enabled only for non-empty text other than the text it opened with. */
@RunWith(RobolectricTestRunner::class)
class ButtonEnableWatcherTest {

    @Test
    fun enablesOnlyForChangedNonEmptyText() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), androidx.appcompat.R.style.Theme_AppCompat)
        val button = ProgressButton(context)
        val watcher = ButtonEnableWatcher("Home", button)

        // " Home " counts as the opening text "Home", so surrounding spaces are ignored in the
        // comparison.
        watcher.onTextChanged(" Home ", 0, 0, 6)
        assertFalse(button.isEnabled)
        // An empty field keeps the button disabled as well.
        watcher.onTextChanged("", 0, 6, 0)
        assertFalse(button.isEnabled)
        watcher.onTextChanged("Work", 0, 0, 4)
        assertTrue(button.isEnabled)
    }
}
