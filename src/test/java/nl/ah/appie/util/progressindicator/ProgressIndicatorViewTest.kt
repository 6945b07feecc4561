/*
 * Treats ProgressIndicatorView as a state machine. updateViewState switches which child panel is
 * visible, and the texts and images set beforehand fill the panel that state shows. The retry
 * buttons report the current state to onButtonClickListener, and state changes reach the state
 * listener. The view is built in code with no attribute set under the app theme, so it starts in
 * LOADING. One test saves and restores its hierarchy state to show that the state and texts
 * survive recreation.
 */
package nl.ah.appie.util.progressindicator

import android.app.Application
import android.os.Parcelable
import android.util.SparseArray
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.test.core.app.ApplicationProvider
import com.eldevex.albertheijn.R
import evteTro.presenter.ProgressIndicatorState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProgressIndicatorViewTest {

    /**
     * The app theme lets the view's inflated layout resolve its theme attributes.
     */
    private val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Application>(), R.style.AppTheme)

    /**
     * The declared non-null View return makes a missing id throw here instead of yielding null.
     */
    private fun ProgressIndicatorView.panel(id: Int): View = findViewById(id)

    @Test
    fun showsThePanelOfEachStateAndReportsButtonClicksWithTheState() {
        val view = ProgressIndicatorView(context)
        val states = mutableListOf<ProgressIndicatorState>()
        // The listener records every state change. Only the last one is asserted.
        view.setStateListener { states += it }
        val clicks = mutableListOf<ProgressIndicatorState>()
        // Each click records the state the view was in when its button was pressed.
        view.onButtonClickListener = { clicks += it }

        // a view built without attributes starts loading
        assertEquals(ProgressIndicatorState.LOADING, view.state)
        assertTrue(view.panel(R.id.progress_content_loading).isVisible)
        assertFalse(view.panel(R.id.progress_content_error).isVisible)

        // The title is set before the switch to ERROR, and the error panel must show it once that
        // state applies.
        view.setErrorTitle("Oops")
        view.updateViewState(ProgressIndicatorState.ERROR)
        assertFalse(view.panel(R.id.progress_content_loading).isVisible)
        assertTrue(view.panel(R.id.progress_content_error).isVisible)
        assertEquals("Oops", view.findViewById<TextView>(R.id.error_view_title).text.toString())
        // This click happens in ERROR, so ERROR is the first click recorded.
        view.findViewById<View>(R.id.error_view_retry_btn).performClick()

        view.setEmptyButtonText("Retry")
        view.updateViewState(ProgressIndicatorState.EMPTY)
        assertTrue(view.panel(R.id.progress_content_empty).isVisible)
        assertFalse(view.panel(R.id.progress_content_error).isVisible)
        // This click happens in EMPTY, so EMPTY is the second click recorded.
        view.findViewById<View>(R.id.empty_view_retry_btn).performClick()

        view.updateViewState(ProgressIndicatorState.HIDDEN)
        // HIDDEN hides the whole view, not just a panel: the view itself becomes GONE.
        assertEquals(View.GONE, view.visibility)

        // There are exactly two clicks, one per retry button, each carrying the state shown at the
        // time.
        assertEquals(listOf(ProgressIndicatorState.ERROR, ProgressIndicatorState.EMPTY), clicks)
        assertEquals(ProgressIndicatorState.HIDDEN, states.last())
    }

    @Test
    fun anEmptyTextHidesItsViewInsteadOfShowingABlankLine() {
        val view = ProgressIndicatorView(context)
        view.setEmptyText("Nothing here")
        view.updateViewState(ProgressIndicatorState.EMPTY)
        val text = view.findViewById<TextView>(R.id.empty_view_text)
        assertTrue(text.isVisible)
        // An empty string must hide the text view instead of leaving a blank line. EMPTY is
        // applied again below, and the same TextView instance is read.
        view.setEmptyText("")
        view.updateViewState(ProgressIndicatorState.EMPTY)
        assertFalse(text.isVisible)
    }

    @Test
    fun aRecreatedViewShowsTheSavedStateWithItsTexts() {
        // Android saves and restores hierarchy state by view id, so both views get id 1. Without
        // an id nothing would be saved.
        val view = ProgressIndicatorView(context).apply { id = 1 }
        view.setErrorTitle("Oops")
        view.updateViewState(ProgressIndicatorState.ERROR)
        val saved = SparseArray<Parcelable>()
        // saved is keyed by view id and filled with the view's own state and its children's.
        view.saveHierarchyState(saved)

        val recreated = ProgressIndicatorView(context).apply { id = 1 }
        // The fresh view is never given the title or the state directly, so both must come back
        // from the restored state.
        recreated.restoreHierarchyState(saved)

        assertEquals(ProgressIndicatorState.ERROR, recreated.state)
        assertTrue(recreated.panel(R.id.progress_content_error).isVisible)
        assertEquals("Oops", recreated.findViewById<TextView>(R.id.error_view_title).text.toString())
    }

    @Test
    fun theErrorImageShowsWithoutAnEmptyImage() {
        val view = ProgressIndicatorView(context)
        // Only an error image is set and the empty panel gets none. The error image must still
        // show.
        view.setErrorImage(R.drawable.dot_view_selected_bg)
        view.updateViewState(ProgressIndicatorState.ERROR)

        assertTrue(view.findViewById<ImageView>(R.id.error_view_image).isVisible)
    }
}
