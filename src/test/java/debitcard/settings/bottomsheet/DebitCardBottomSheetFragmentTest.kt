/*
 * Checks that DebitCardBottomSheetFragment returns the tapped row through the fragment result API
 * and then dismisses itself. The sheet gets its rows in its arguments and renders them with
 * Compose. The result is caught by a listener on the activity's fragment manager, and the sheet's
 * absence by tag confirms the dismissal.
 */
package debitcard.settings.bottomsheet

import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.addoptions.AddOptionsBottomSheetRowData
import app.addoptions.AddOptionsBottomSheetViewData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The add-options sheet hands the tapped row to its requester and closes. */
@RunWith(RobolectricTestRunner::class)
class DebitCardBottomSheetFragmentTest {
    /**
     * An empty Compose rule, since the composition comes from the fragment rather than from the
     * rule.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun aTappedRowIsHandedBackAndTheSheetCloses() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).also {
            // The Material theme is applied before setup() creates the activity.
            it.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light)
        }.setup().get()
        val picked = mutableListOf<AddOptionsBottomSheetRowData?>()
        // Registered under the request key before the sheet is shown; it records the parcelable
        // stored as bottom_sheet_result, or null if absent.
        activity.supportFragmentManager.setFragmentResultListener("bottom_sheet_request_key", activity) { _, result ->
            picked += result.getParcelable<AddOptionsBottomSheetRowData>("bottom_sheet_result")
        }
        // Two rows are offered; the test taps the second.
        val rows = AddOptionsBottomSheetViewData(listOf(AddOptionsBottomSheetRowData.ROW_ONE, AddOptionsBottomSheetRowData.ROW_FOUR))
        // The rows travel in the arguments under bottom_sheet_view_data_key; showNow commits the
        // fragment synchronously under the tag sheet.
        DebitCardBottomSheetFragment().apply { arguments = bundleOf("bottom_sheet_view_data_key" to rows) }
            .showNow(activity.supportFragmentManager, "sheet")
        // Waits for Compose to render, so the text lookup below finds the row.
        compose.waitForIdle()

        // The row is found by its title string resource, resolved through the activity.
        compose.onNodeWithText(activity.getString(AddOptionsBottomSheetRowData.ROW_FOUR.titleResId)).performClick()
        // Drains the main looper so the result delivery and dismissal queued by the click run.
        shadowOf(Looper.getMainLooper()).idle()

        // Exactly one result, ROW_FOUR, is expected.
        assertEquals(listOf(AddOptionsBottomSheetRowData.ROW_FOUR), picked)
        // No fragment under the tag sheet remains after the dismissal.
        assertNull(activity.supportFragmentManager.findFragmentByTag("sheet"))
    }
}
